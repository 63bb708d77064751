/*
 * Binds the header layout with androidx view binding rather than data binding. bind looks up two
 * images and a title below a given root and builds an immutable holder; inflate inflates
 * LayoutIds.headerLayout and then calls bind. Lookups run in the order first image, second image,
 * title, and the first missing view stops the process with a NullPointerException that names that
 * view's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.LayoutIds;
import app.core.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView firstImage;
    @NonNull
    public final AppCompatImageView secondImage;
    @NonNull
    public final AppCompatTextView titleText;
    private HeaderLayoutBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
        @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the inflater build layout
        // parameters from the parent. Attaching afterwards with addView then requires a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.headerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found. For example, if only the title is missing, id equals
        // ViewIds.headerTitle when the block exits.
        missingId: {
            id = ViewIds.firstImage;
            AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = ViewIds.secondImage;
            AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = ViewIds.headerTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type fails here with
            // ClassCastException.
            return new HeaderLayoutBinding((ConstraintLayout) rootView, firstImage, secondImage,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
