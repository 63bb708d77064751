/*
 * Declares the base binding for a layout with four text views and provides static inflate helpers.
 * inflate uses the default component. inflateInternal inflates the layout with
 * ViewDataBinding.inflateInternal and returns the result as this type. The constructor only stores
 * the four views that a subclass passes in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class FourTextBinding2 extends NoVariablesBinding {
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    
    protected FourTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelOne, TextView labelTwo, TextView labelThree
        , TextView labelFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * Uses the component from DataBindingUtil.getDefaultComponent, which the caller does not have
     * to supply.
     */
    @NonNull
    public static FourTextBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FourTextBinding2 inflateInternal(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot set to false, so the view is returned detached
        // and no layout params come from a parent.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.fourText, null, false,
        component);
    }

}
