/*
 * Holds typed references to a button, an icon and a row container from one layout; a subclass
 * constructor fills them once, and they are never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public abstract class ActionBarBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout buttonRow;

    /**
     * Subclasses pass views already found in the inflated layout, and the remaining arguments go
     * straight to the shared binding base.
     */
    protected ActionBarBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton actionButton, ImageView iconView, LinearLayout buttonRow) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.buttonRow = buttonRow;
    }
}
