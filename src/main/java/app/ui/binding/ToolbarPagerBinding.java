/*
 * Abstract base that exposes a collapsing-toolbar screen as public final fields. The fields cover
 * the app bar and collapsing toolbar, several containers, four images, a Lottie loading animation,
 * a page indicator, two lists, two pagers and an included ContentBinding. The protected
 * constructor forwards the binding component, root and local field count to NoVariablesBinding and
 * stores every other argument in the field of the same name. Subclasses find the views and must
 * pass them in the declared parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class ToolbarPagerBinding extends NoVariablesBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final FrameLayout overlayContainer;

    /**
     * Binding of an included layout rather than a view. It is stored exactly as passed, with no
     * lookup here.
     */
    @NonNull
    public final ContentBinding includedState;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    /**
     * LottieAnimationView from the Lottie library; this class stores it and does not start or stop
     * it.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final DotsIndicator pageIndicator;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final ConstraintLayout actionContainer;

    @NonNull
    public final LinearLayout tabRow;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final ViewPager2 pagerOne;

    @NonNull
    public final ViewPager2 pagerTwo;

    /**
     * Many parameters share a type: four ImageViews, four ConstraintLayouts, two FrameLayouts, two
     * RecyclerViews, two TextViews and two ViewPager2s. Passing two of them in the wrong order
     * compiles and silently swaps the fields.
     */
    protected ToolbarPagerBinding(Object bindingComponent, View root, int localFieldCount,
                                     com.google.android.material.appbar.AppBarLayout appBar,
                                  TextView title,
                                     androidx.constraintlayout.widget.ConstraintLayout container,
            CollapsingToolbarLayout collapsingToolbar, ConstraintLayout headerContainer,
            FrameLayout overlayContainer, ContentBinding includedState, ImageView imageOne,
            ImageView imageTwo, ImageView imageThree, ImageView imageFour,
            LottieAnimationView loadingAnimation, DotsIndicator pageIndicator,
            FrameLayout bottomContainer, ConstraintLayout actionContainer, LinearLayout tabRow,
            RecyclerView primaryList, RecyclerView secondaryList, TextView subtitle,
            ConstraintLayout footer, ViewPager2 pagerOne, ViewPager2 pagerTwo) {
        // Java requires super() first, so NoVariablesBinding is set up before any field here is
        // assigned.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.title = title;
        this.container = container;
        this.collapsingToolbar = collapsingToolbar;
        this.headerContainer = headerContainer;
        this.overlayContainer = overlayContainer;
        this.includedState = includedState;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.loadingAnimation = loadingAnimation;
        this.pageIndicator = pageIndicator;
        this.bottomContainer = bottomContainer;
        this.actionContainer = actionContainer;
        this.tabRow = tabRow;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.subtitle = subtitle;
        this.footer = footer;
        this.pagerOne = pagerOne;
        // Every field is final and assigned exactly once here, so each reference stays fixed for
        // the binding's lifetime.
        this.pagerTwo = pagerTwo;
    }
}
