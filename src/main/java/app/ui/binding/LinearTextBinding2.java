/*
 * Abstract data-binding base that keeps a LinearLayout and a TextView as public final fields; a
 * concrete subclass supplies them, after the superclass constructor runs with the binding
 * component, root and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding2 extends NoVariablesBinding {

    @NonNull public final LinearLayout contentLayout;

    @NonNull public final TextView labelText;

    protected LinearTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, @NonNull LinearLayout contentLayout, @NonNull TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }
}
