/*
 * Declares the base binding for a layout with four text views and provides static inflate helpers.
 * The protected constructor stores the four views passed by a subclass. inflate supplies the
 * default component to inflateInternal. inflateInternal inflates the text row layout detached,
 * with no parent, and returns the result as this type.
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

public abstract class TextRowBinding extends NoVariablesBinding {
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    
    protected TextRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelOne, TextView labelTwo, TextView labelThree
        , TextView labelFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * Inflates with no parent, so callers that need layout params must add the returned root to a
     * parent themselves.
     */
    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TextRowBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false means the view is created without a parent and is not attached,
        // so the caller decides where it goes.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.textRow, null, false,
        component);
    }

}
