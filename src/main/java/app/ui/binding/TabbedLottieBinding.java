/*
 * Abstract holder for a layout with a tab bar, two icons, a Lottie animation, a list and a nested
 * content binding, each exposed as a public final field. Subclasses supply the views through the
 * constructor, which stores them as given; this class has no inflate helpers or binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedLottieBinding extends NoVariablesBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ContentBinding tabBinding;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View divider;

    protected TabbedLottieBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ContentBinding tabBinding, ImageView leftIcon, ImageView rightIcon, LottieAnimationView animation, FrameLayout contentContainer, LinearLayout listContainer, RecyclerView recyclerView, TabLayout tabLayout, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tabBinding = tabBinding;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.animation = animation;
        this.contentContainer = contentContainer;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.divider = divider;
    }
}
