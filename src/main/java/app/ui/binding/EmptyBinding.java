/*
 * Adds no view fields; it only forwards its three constructor arguments to the superclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends NoVariablesBinding {

    protected EmptyBinding(Object bindingComponent, View root, int rootLayout) {
        super(bindingComponent, root, rootLayout);
    }
}
