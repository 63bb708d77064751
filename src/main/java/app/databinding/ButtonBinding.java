/*
 * Exposes four final view references for a button layout (an action button, an icon, a label and a
 * divider), set through the protected constructor that ButtonBindingImpl calls.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public abstract class ButtonBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final View divider;

    /**
     * Arguments are stored in the order given, so a subclass must pass each view in its matching
     * slot or a wrong view of the same type is bound.
     */
    protected ButtonBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton actionButton, ImageView iconView, TextView labelText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.labelText = labelText;
        this.divider = divider;
    }
}
