/*
 * Binds the four required children of a FrameLayout-rooted layout: a LinearLayout, two TextViews
 * and a plain View. inflate() creates the layout detached, adds it to the parent only when
 * attachToParent is true, then delegates to bind(). bind() looks up each id in order and throws on
 * the first one not found. The constructor is private, so every instance comes from bind() with
 * all fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class FrameContentBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View divider;

    private FrameContentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attaching is done by the next step,
        // never by the inflater.
        View root = inflater.inflate(LayoutIds.frameContent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ResourceIds.resId2131363042;
            LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363854;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363982;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.resId2131364044;
            // No cast is needed because the field is typed as View, so any widget carrying this id
            // is accepted.
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Casting the root means bind() throws ClassCastException when given a root that is
            // not a FrameLayout.
            return new FrameContentBinding((FrameLayout) rootView, container, titleText,
                    subtitleText, divider);
        }
        // id still holds the value assigned just before the failed lookup. For example, if only
        // divider is missing, it names that fourth view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
