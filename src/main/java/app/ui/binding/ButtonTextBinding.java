/*
 * Abstract holder for a layout with one button and one label text view. A subclass passes both
 * views to the protected constructor, which stores them after NoVariablesBinding is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends NoVariablesBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView labelText;

    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button actionButton, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.labelText = labelText;
    }

}
