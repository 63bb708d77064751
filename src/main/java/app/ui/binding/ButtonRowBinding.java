/*
 * Holds typed references to the views of a row layout with a button, an icon, a container and a
 * label, so callers use final fields instead of view lookups. A concrete subclass gathers the
 * views and hands them to the protected constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding extends NoVariablesBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final TextView labelText;

    /**
     * Each argument is stored as given, with no null check.
     */
    protected ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton actionButton, ImageView iconImage, LinearLayout buttonRow,
            TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.buttonRow = buttonRow;
        this.labelText = labelText;
    }
}
