/*
 * Holds typed references to ten views of a list screen: an image, an animation, two RecyclerViews,
 * two texts and three plain divider views. A subclass finds the views and passes them to the
 * protected constructor, which stores each once in a final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ScreenListBinding extends NoVariablesBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;

    /**
     * Both RecyclerViews share a type, and each needs its own layout manager and adapter before it
     * shows items.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView secondRecyclerView;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.view.View dividerTop;

    @NonNull
    public final android.view.View dividerMiddle;

    @NonNull
    public final android.view.View dividerBottom;

    /**
     * Argument order must match the fields. The two RecyclerViews, the two texts and the three
     * dividers each share a type, so a swap inside a group compiles but binds the wrong view.
     */
    protected ScreenListBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView imageView
        , com.airbnb.lottie.LottieAnimationView animationView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.recyclerview.widget.RecyclerView secondRecyclerView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.view.View dividerTop
        , android.view.View dividerMiddle
        , android.view.View dividerBottom
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
    }
}
