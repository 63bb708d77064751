/*
 * Gives typed access to the beauty preview screen's views: home and save buttons, the share text,
 * the original, preview and compare images, the tools list and the banner frame. inflate builds
 * the layout and passes its root to bind. bind looks up eight ids in a fixed order, stops with an
 * exception at the first one absent, and hands the found views to the constructor, which casts
 * each one by position.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LayoutIds;
import app.core.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VslBeautyActivityBeautyPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgHome;
    @NonNull
    public final AppCompatTextView txtShare;
    @NonNull
    public final AppCompatImageView btnSave;
    @NonNull
    public final AppCompatImageView imgPreviewOrigin;
    @NonNull
    public final AppCompatImageView imgPreview;
    @NonNull
    public final AppCompatImageView imgCompareOrigin;
    @NonNull
    public final RecyclerView recyclerTools;
    @NonNull
    public final FrameLayout flBannerAds;

    private VslBeautyActivityBeautyPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        // Each index here must match the order of ids in bind: views[0] is the imgHome view and
        // views[7] the flBannerAds view. Reordering one list without the other binds the wrong
        // view or throws ClassCastException.
        this.imgHome = (AppCompatImageView) views[0];
        this.txtShare = (AppCompatTextView) views[1];
        this.btnSave = (AppCompatImageView) views[2];
        this.imgPreviewOrigin = (AppCompatImageView) views[3];
        this.imgPreview = (AppCompatImageView) views[4];
        this.imgCompareOrigin = (AppCompatImageView) views[5];
        this.recyclerTools = (RecyclerView) views[6];
        this.flBannerAds = (FrameLayout) views[7];
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VslBeautyActivityBeautyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied until the caller adds the
        // root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VslBeautyActivityBeautyPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand after inflation; passing true with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(LayoutIds.vslBeautyActivityBeautyPreview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VslBeautyActivityBeautyPreviewBinding bind(@NonNull View rootView) {
        int[] ids = {
            ViewIds.imgHome,
            ViewIds.txtShare,
            ViewIds.btnSave,
            ViewIds.imgPreviewOrigin,
            ViewIds.imgPreview,
            ViewIds.imgCompareOrigin,
            ViewIds.recyclerTools,
            ViewIds.flBannerAds
        };
        // One slot per id, eight in all, filled in the same order as ids.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                // Reports only the first missing id by resource name. For example, a layout
                // lacking txtShare fails at index 1 even if later ids are also absent.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new VslBeautyActivityBeautyPreviewBinding((ConstraintLayout) rootView, views);
    }
}
