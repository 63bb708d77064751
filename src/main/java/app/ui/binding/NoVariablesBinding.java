package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The bindings of this app's layouts declare no variables and observe no fields: their Impl classes
 * only map views, clear dirty flags and run their includes. This is the answer of each to the two
 * calls ViewDataBinding leaves abstract.
 */
public abstract class NoVariablesBinding extends ViewDataBinding {

    protected NoVariablesBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** No variable of any id exists here, so none is set. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    /** No observable field is registered, so no change needs a rebind. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
