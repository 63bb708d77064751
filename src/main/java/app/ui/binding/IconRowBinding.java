/*
 * Holds references to a row made of a label, three image views and a ConstraintLayout, all
 * supplied by a subclass constructor; no inflation or lookup happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends NoVariablesBinding {
    @NonNull
    public final AppCompatImageView startIconView;
    @NonNull
    public final AppCompatImageView endIconView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final AppCompatImageView badgeView;

    /**
     * The three AppCompatImageView arguments arrive as start icon, then end icon, then badge after
     * the layout. Callers must keep that order, or the icons land in the wrong fields.
     */
    protected IconRowBinding(
        Object _bindingComponent, View _root,
        int _localFieldCount,
        AppCompatImageView startIconView,
        AppCompatImageView endIconView,
        ConstraintLayout contentLayout,
        AppCompatImageView badgeView,
        TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startIconView = startIconView;
        this.endIconView = endIconView;
        this.contentLayout = contentLayout;
        this.badgeView = badgeView;
        this.labelView = labelView;
    }

}
