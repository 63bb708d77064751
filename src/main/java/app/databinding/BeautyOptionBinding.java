/*
 * Binds one beauty option's layout: an icon, a title and a view that marks the selection. inflate
 * reads LayoutIds.beautyOption and always ends in bind, which looks up the three views in turn and
 * builds the binding only when all are found. Unlike the other view bindings here, it has no
 * one-argument inflate.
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

public final class BeautyOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imvOption;
    @NonNull
    public final AppCompatTextView tvTitleOption;
    @NonNull
    public final View viewSelected;
    private BeautyOptionBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView imvOption, @NonNull AppCompatTextView tvTitleOption,
        @NonNull View viewSelected) {
        this.rootView = rootView;
        this.imvOption = imvOption;
        this.tvTitleOption = tvTitleOption;
        this.viewSelected = viewSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BeautyOptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to parent only on request, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.beautyOption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BeautyOptionBinding bind(@NonNull View rootView) {
        // id always holds the last ID looked up, so after a break it names the missing view. For
        // example, if tvTitleOption is absent, id equals ViewIds.tvTitleOption when control leaves
        // the block.
        int id;
        missingId: {
            id = ViewIds.imvOption;
            AppCompatImageView imvOption = ViewBindings.findChildViewById(rootView, id);
            if (imvOption == null) {
                break missingId;
            }

            id = ViewIds.tvTitleOption;
            AppCompatTextView tvTitleOption = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleOption == null) {
                break missingId;
            }

            id = ViewIds.viewSelected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }

            // Returning from inside the labeled block is the only way past the throw below; every
            // break falls through to it.
            return new BeautyOptionBinding((ConstraintLayout) rootView, imvOption, tvTitleOption,
                    viewSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
