/*
 * Stores nine view references for one row: two ConstraintLayouts, a FrameLayout, three text views
 * and three plain Views. It has no inflate method and does no lookup, so a subclass must locate
 * the views and pass them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DividedListItemBinding extends NoVariablesBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final View separatorView;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final View highlightView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Most arguments come in same-type groups, such as three TextViews and three Views. An
     * ordering mistake in a subclass call therefore compiles and silently binds the wrong view,
     * for example putting the divider into separatorView.
     */
    protected DividedListItemBinding(
        Object _bindingComponent, View _root,
        int _localFieldCount,
        ConstraintLayout rootLayout,
        ConstraintLayout cardLayout,
        FrameLayout container,
        TextView titleView,
        TextView subtitleView,
        TextView captionView,
        View dividerView,
        View separatorView,
        View highlightView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cardLayout = cardLayout;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.dividerView = dividerView;
        this.separatorView = separatorView;
        this.highlightView = highlightView;
    }

}
