/*
 * Holds a view binding for an info item: a ConstraintLayout root with an image and three text
 * views looked up by id. Both inflate paths end in bind, which checks each required child in turn
 * and builds the binding only when all four are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class ItemInfoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView description;

    private ItemInfoBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView icon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView description) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent and is never attached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemInfoBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build matching layout params; attaching is
        // done by addView, so attachToParent true with a null parent throws a
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.layoutItemInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that on failure it names the first missing view;
        // for example, if the icon and title are found but the subtitle is not, the message names
        // the subtitle's id.
        int id = ResourceIds.resId2131362691;
        AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ResourceIds.resId2131363907;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ResourceIds.resId2131363982;
                TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = ResourceIds.resId2131363998;
                    TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (description != null) {
                        // The cast throws ClassCastException if the root is not a
                        // ConstraintLayout.
                        return new ItemInfoBinding((ConstraintLayout) rootView, icon, title, subtitle, description);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
