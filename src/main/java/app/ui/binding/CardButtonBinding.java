/*
 * Binds a card layout through plain view binding. inflate builds the view tree, and bind looks up
 * five required children by id and wraps them with the CardView root in a holder of final fields.
 * Lookup runs in a fixed order, and the first id that cannot be found ends the search with an
 * exception naming that id, so a binding exists only when every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class CardButtonBinding implements ViewBinding {
    @NonNull
    public final MaterialButton buttonView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final CardView rootView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView titleView;

    private CardButtonBinding(@NonNull CardView rootView, @NonNull MaterialButton buttonView,
        @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleView,
        @NonNull AppCompatTextView subtitleView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CardButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout parameters are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but forcing attach to false lets the root's layout parameters come from
        // parent without adding the view yet. The addView below does the attaching, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.cardButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardButtonBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a failed lookup it names the missing view.
        int id = ResourceIds.buttonView;
        MaterialButton buttonView = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (buttonView != null) {
            id = ResourceIds.iconView;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = ResourceIds.titleView;
                AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = ResourceIds.subtitleView;
                    AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleView != null) {
                        id = ResourceIds.imageView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            // The root is cast to CardView, so bind accepts only a root of that
                            // type.
                            return new CardButtonBinding((CardView) rootView, buttonView, iconView, titleView, subtitleView, imageView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if buttonView and iconView are
        // found but titleView is not, id is still ResourceIds.titleView, and its resource name
        // goes into the message.
        String midName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(midName));
    }
}
