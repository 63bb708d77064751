/*
 * Abstract data-binding holder for a two-button dialog layout with a title, a message and positive
 * and negative buttons. Static inflate helpers create that layout. The three-argument form
 * forwards to the four-argument one with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class TwoButtonBinding extends NoVariablesBinding {
    @NonNull
    public final AppCompatButton positiveButton;

    @NonNull
    public final AppCompatButton negativeButton;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    /**
     * The buttons come before the texts, and message comes before title, in a different order from
     * the fields; subclasses must match this order.
     */
    protected TwoButtonBinding(Object bindingComponent, View view, int localFieldCount,
        AppCompatButton positiveButton, AppCompatButton negativeButton, TextView message,
        TextView title) {
        super(bindingComponent, view, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.message = message;
        this.title = title;
    }

    @NonNull
    public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A null root makes attachToRoot ineffective, so the dialog view comes back detached; the
        // cast relies on the layout's binding class extending this type.
        return (TwoButtonBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_two_button_dialog, root, attachToRoot, bindingComponent);
    }
}
