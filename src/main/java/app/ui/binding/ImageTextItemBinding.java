/*
 * Holds an icon and two text views for one item, stored exactly as a subclass constructor passes
 * them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends NoVariablesBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * The two TextView arguments are distinguished only by position: title first, then subtitle.
     */
    protected ImageTextItemBinding(
        Object _bindingComponent, View _root,
        int _localFieldCount,
        ImageView iconView,
        TextView titleView,
        TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
