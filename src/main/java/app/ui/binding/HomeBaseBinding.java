/*
 * Holds the views of a home screen layout as public final fields, so callers and subclasses reach
 * them without lookups. It binds nothing itself: it passes component, root and the local field
 * count to NoVariablesBinding, then stores whatever the subclass constructor supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class HomeBaseBinding extends NoVariablesBinding {

    // views
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout contentFrame;
    /**
     * A nested binding for an included layout rather than a plain view; that layout's own views
     * are reached through it.
     */
    @NonNull
    public final ContentBinding toolbarInclude;
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final DotsIndicator pageIndicator;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @NonNull
    public final RecyclerView listFirst;
    @NonNull
    public final RecyclerView listSecond;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ViewPager2 pager;

    /**
     * Each argument is stored as given, with no null check. A subclass must therefore pass views
     * already found in the inflated root to honour the NonNull fields.
     */
    protected HomeBaseBinding(Object component, View root, int localFieldCount
        , AppBarLayout appBar
        , TextView titleText
        , ConstraintLayout container
        , FrameLayout contentFrame
        , ContentBinding toolbarInclude
        , ImageView iconFirst
        , ImageView iconSecond
        , ImageView iconThird
        , DotsIndicator pageIndicator
        , ConstraintLayout bottomContainer
        , RecyclerView listFirst
        , RecyclerView listSecond
        , TextView labelText
        , ViewPager2 pager
        ) {
        super(component, root, localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.container = container;
        this.contentFrame = contentFrame;
        this.toolbarInclude = toolbarInclude;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.pageIndicator = pageIndicator;
        this.bottomContainer = bottomContainer;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.labelText = labelText;
        this.pager = pager;
    }

}
