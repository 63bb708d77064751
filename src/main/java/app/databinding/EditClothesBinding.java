/*
 * Base binding holding the clothes editor's views, with no data binding variables. A subclass
 * passes the views it found as an Object array, and the constructor casts slots 1 to 15 into the
 * fields. The array's slot layout is therefore the contract between this class and its subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base binding for vsl_beauty_activity_edit_clothes, the clothes editor of VslEditClothesActivity:
 * its top buttons, the result and original images with the compare and report buttons, the style
 * lists, the banner slot and the loading overlay.
 */
public abstract class EditClothesBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull public final AppCompatImageView ivBack;
    @NonNull public final AppCompatImageView ivMore;
    @NonNull public final AppCompatImageView ivSave;
    @NonNull public final AppCompatImageView imgOrigin;
    @NonNull public final AppCompatImageView imgPreview;
    @NonNull public final AppCompatImageView imgReport;
    @NonNull public final AppCompatImageView imgCompare;
    @NonNull public final AppCompatTextView txtTitleFailed;
    @NonNull public final AppCompatTextView txtTitleNone;
    @NonNull public final AppCompatTextView txtTitleLoading;
    @NonNull public final RecyclerView rvStylesItems;
    @NonNull public final RecyclerView rvStylesCategory;
    @NonNull public final FrameLayout flBannerAds;
    @NonNull public final View vLoading;
    @NonNull public final LottieAnimationView ltvLoading;

    /**
     * Slot 0 is never read, and the array needs at least 16 entries or the reads throw
     * ArrayIndexOutOfBoundsException. Each slot must hold its field's type; for example, slot 5
     * must be the AppCompatImageView for imgPreview and slot 15 the LottieAnimationView.
     */
    protected EditClothesBinding(Object bindingComponent, View root, int localFieldCount, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = (AppCompatImageView) views[1];
        this.ivMore = (AppCompatImageView) views[2];
        this.ivSave = (AppCompatImageView) views[3];
        this.imgOrigin = (AppCompatImageView) views[4];
        this.imgPreview = (AppCompatImageView) views[5];
        this.imgReport = (AppCompatImageView) views[6];
        this.imgCompare = (AppCompatImageView) views[7];
        this.txtTitleFailed = (AppCompatTextView) views[8];
        this.txtTitleNone = (AppCompatTextView) views[9];
        this.txtTitleLoading = (AppCompatTextView) views[10];
        this.rvStylesItems = (RecyclerView) views[11];
        this.rvStylesCategory = (RecyclerView) views[12];
        this.flBannerAds = (FrameLayout) views[13];
        // vLoading is cast only to View, so any view type fits slot 14.
        this.vLoading = (View) views[14];
        this.ltvLoading = (LottieAnimationView) views[15];
    }
}
