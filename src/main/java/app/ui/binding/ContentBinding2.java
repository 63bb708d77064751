/*
 * Holds the views and two included-layout bindings of one layout as public final fields, which
 * subclasses fill through the constructor. It adds no behaviour of its own beyond
 * NoVariablesBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentBinding2 extends NoVariablesBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout endFrame;

    /**
     * A binding object for an included layout, not a view; its own fields give access to that
     * layout's views.
     */
    @NonNull
    public final ShimmerResultBinding footerBinding;

    /**
     * Also an included layout's binding rather than a view.
     */
    @NonNull
    public final StatsBinding headerBinding;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final RelativeLayout startFrame;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final TextView titleView;
    /**
     * Parameter order differs from field order (overlayFrame comes before imageView, and
     * headerBinding before footerBinding), so subclasses must pass arguments in exactly this
     * order. Values are stored as given, with no null checks.
     */
    protected ContentBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, FrameLayout contentFrame, FrameLayout endFrame, FrameLayout overlayFrame, ImageView imageView, StatsBinding headerBinding, ShimmerResultBinding footerBinding, RecyclerView primaryList, RecyclerView secondaryList, RelativeLayout startFrame, AppCompatTextView subtitleView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.contentFrame = contentFrame;
        this.endFrame = endFrame;
        this.overlayFrame = overlayFrame;
        this.imageView = imageView;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.startFrame = startFrame;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
