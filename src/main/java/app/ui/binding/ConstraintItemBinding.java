/*
 * Holds final references to a ConstraintLayout, an icon and two text views. It has no factory, so
 * instances come only from a subclass constructor that passes in views it has already located.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintItemBinding extends NoVariablesBinding {
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * titleView and subtitleView share a type, so only the order of the arguments keeps them
     * apart.
     */
    protected ConstraintItemBinding(
        Object _bindingComponent, View _root,
        int _localFieldCount,
        ConstraintLayout rootLayout,
        AppCompatImageView iconView,
        TextView titleView,
        TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
