/*
 * Abstract holder for a layout that exposes one TextView, titleText; its protected constructor
 * passes the binding arguments to the parent and stores that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends NoVariablesBinding {
    @NonNull
    public final TextView titleText;

    protected SingleTextBinding2(Object obj, View view, int localFieldCount, TextView textView) {
        super(obj, view, localFieldCount);
        titleText = textView;
    }
}
