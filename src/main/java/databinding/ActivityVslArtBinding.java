/*
 * Declares the AI art screen's views as final fields and gives two ways to get them. inflate
 * builds the activity_vsl_art view tree together with its binding, and bind attaches a binding to
 * a tree that is already inflated. Either way, the concrete binding class passes the views it
 * found by id to the constructor here, and each field is set only there.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout;
import com.elrino.beauty_full.common.fitting.widget.FittingView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.NoVariablesBinding;
import com.elrino.artimindchatbox.R;

/**
 * The AI art screen's binding (layout activity_vsl_art): the result viewer, the style tabs, pager and
 * list, the title texts, the action buttons, the banner slot and the loading overlay.
 */
public abstract class ActivityVslArtBinding extends NoVariablesBinding {

    @NonNull
    public final FittingView fittingView;

    @NonNull
    public final TextView btnOriginal;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView txtWatermark;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final TextView txtTitleFailed;

    @NonNull
    public final TextView txtTitleNetworkFailed;

    @NonNull
    public final TextView txtTitleResultCompare;

    @NonNull
    public final RecyclerView rvStyles;

    @NonNull
    public final SmartTabLayout tabCategory;

    @NonNull
    public final ViewPager2 vpCategory;

    @NonNull
    public final FrameLayout flBannerAds;

    /**
     * Typed as a plain View, so any view type at vLoading casts.
     */
    @NonNull
    public final View vLoading;

    @NonNull
    public final LottieAnimationView ltvLoading;

    @NonNull
    public final TextView txtTitleLoading;

    /**
     * The arguments follow id slots 1 to 16 of ActivityVslArtBindingImpl's table. Nine of them are
     * TextViews, so swapping two of those still compiles and casts but binds the wrong view. Keep
     * this order in step with the table.
     */
    protected ActivityVslArtBinding(Object bindingComponent, View root, int localFieldCount,
            FittingView fittingView,
            TextView btnOriginal,
            ImageView imgBack,
            ImageView imgClose,
            TextView txtWatermark,
            TextView btnNext,
            TextView txtTitleFailed,
            TextView txtTitleNetworkFailed,
            TextView txtTitleResultCompare,
            RecyclerView rvStyles,
            SmartTabLayout tabCategory,
            ViewPager2 vpCategory,
            FrameLayout flBannerAds,
            View vLoading,
            LottieAnimationView ltvLoading,
            TextView txtTitleLoading) {
        // localFieldCount is how many observable fields ViewDataBinding tracks for this binding;
        // ActivityVslArtBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.fittingView = fittingView;
        this.btnOriginal = btnOriginal;
        this.imgBack = imgBack;
        this.imgClose = imgClose;
        this.txtWatermark = txtWatermark;
        this.btnNext = btnNext;
        this.txtTitleFailed = txtTitleFailed;
        this.txtTitleNetworkFailed = txtTitleNetworkFailed;
        this.txtTitleResultCompare = txtTitleResultCompare;
        this.rvStyles = rvStyles;
        this.tabCategory = tabCategory;
        this.vpCategory = vpCategory;
        this.flBannerAds = flBannerAds;
        this.vLoading = vLoading;
        this.ltvLoading = ltvLoading;
        this.txtTitleLoading = txtTitleLoading;
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root only supplies layout
     * parameters. Uses the default component set on DataBindingUtil.
     */
    @NonNull
    public static ActivityVslArtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vsl_art, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an activity_vsl_art tree, and the result is cast to this type.
     */
    @NonNull
    public static ActivityVslArtBinding bind(@NonNull View view) {
        return (ActivityVslArtBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_vsl_art);
    }
}
