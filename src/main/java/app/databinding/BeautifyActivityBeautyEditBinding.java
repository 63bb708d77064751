/*
 * Binds the beauty edit screen's layout, whose id is read from
 * LayoutIds.beautifyActivityBeautyEdit at each inflate. bind looks up thirteen views by their
 * ViewIds entries and throws at the first one missing. It passes the found views as one array to
 * the private constructor, which casts each slot to its field's type. The ids array in bind and
 * the indexes in the constructor are tied by position, so both must change together.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.elrino.beauty_full.common.fitting.widget.FittingView;

import app.core.LayoutIds;
import app.core.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BeautifyActivityBeautyEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final AppCompatTextView txtTitleFeature;
    @NonNull
    public final AppCompatImageView btnReset;
    @NonNull
    public final FittingView fittingView;
    @NonNull
    public final View vDisable;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final AppCompatTextView txtLoading;
    @NonNull
    public final Group groupLoading;
    @NonNull
    public final AppCompatTextView txtBeautyGenFalse;
    @NonNull
    public final AppCompatTextView txtTitleNone;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final FrameLayout flBannerAds;

    /**
     * views[i] belongs to ids[i] in bind; for example, views[3] came from ViewIds.fittingView and
     * is cast to FittingView. A reordered ids array would hand a view to the wrong field or throw
     * ClassCastException.
     */
    private BeautifyActivityBeautyEditBinding(@NonNull ConstraintLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.btnBack = (AppCompatImageView) views[0];
        this.txtTitleFeature = (AppCompatTextView) views[1];
        this.btnReset = (AppCompatImageView) views[2];
        this.fittingView = (FittingView) views[3];
        // vDisable is kept as a plain View, so any view type fits slot 4.
        this.vDisable = views[4];
        this.loadingAnimation = (LottieAnimationView) views[5];
        this.txtLoading = (AppCompatTextView) views[6];
        this.groupLoading = (Group) views[7];
        this.txtBeautyGenFalse = (AppCompatTextView) views[8];
        this.txtTitleNone = (AppCompatTextView) views[9];
        this.recycler = (RecyclerView) views[10];
        this.btnClose = (AppCompatImageView) views[11];
        this.flBannerAds = (FrameLayout) views[12];
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BeautifyActivityBeautyEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BeautifyActivityBeautyEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id is read from the non-final LayoutIds field at call time, not fixed when
        // this class loads.
        View root = inflater.inflate(LayoutIds.beautifyActivityBeautyEdit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BeautifyActivityBeautyEditBinding bind(@NonNull View rootView) {
        // The order here fixes each view's index in views: thirteen entries, indexes 0 to 12.
        int[] ids = {
            ViewIds.btnBack,
            ViewIds.txtTitleFeature,
            ViewIds.btnReset,
            ViewIds.fittingView,
            ViewIds.vDisable,
            ViewIds.loadingAnimation,
            ViewIds.txtLoading,
            ViewIds.groupLoading,
            ViewIds.txtBeautyGenFalse,
            ViewIds.txtTitleNone,
            ViewIds.recycler,
            ViewIds.btnClose,
            ViewIds.flBannerAds
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The first lookup that finds nothing ends the loop at once. getResourceName turns the
            // int id into its resource name for the message, for example the ViewIds.recycler
            // entry when index 10 is absent.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Control reaches here only when all thirteen lookups succeeded. The root must be a
        // ConstraintLayout, or this cast throws.
        return new BeautifyActivityBeautyEditBinding((ConstraintLayout) rootView, views);
    }
}
