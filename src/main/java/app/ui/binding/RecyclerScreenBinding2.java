/*
 * Abstract base holding an image button, a FrameLayout, a RecyclerView, a title TextView and an
 * included ShimmerPlaceholderBinding for one screen. The binding component, root and local field
 * count go unchanged to NoVariablesBinding. A subclass locates the views and calls the protected
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScreenBinding2 extends NoVariablesBinding {
    @NonNull
    public final ImageButton btnNextAction;

    @NonNull
    public final FrameLayout flNativeAds;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView title;

    @NonNull
    public final ShimmerPlaceholderBinding toolbar;

    /**
     * The parameters backButton and frame are stored in btnNextAction and flNativeAds. Callers
     * must pass views in this parameter order.
     */
    protected RecyclerScreenBinding2(Object bindingComponent, View root, int localFieldCount,
                                        ImageButton backButton, FrameLayout frame,
                                        RecyclerView recycler, TextView title,
                                           ShimmerPlaceholderBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btnNextAction = backButton;
        this.flNativeAds = frame;
        this.recycler = recycler;
        this.title = title;
        this.toolbar = toolbar;
    }
}
