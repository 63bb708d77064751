/*
 * Abstract view holder for a badge row: subclasses resolve the icon, container, badge, label and
 * divider and pass them up, and this class keeps them as final, non-null public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public abstract class BadgeItemBinding extends NoVariablesBinding {

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final View divider;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final TextView label;

    /**
     * Runs the superclass constructor before storing the views; the parameters come in a different
     * order from the field declarations, so callers must follow this signature.
     */
    protected BadgeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView icon, androidx.constraintlayout.widget.ConstraintLayout container, AppCompatImageView badge, TextView label, View divider) {
        super(_bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.container = container;
        this.badge = badge;
        this.label = label;
        this.divider = divider;
    }
}
