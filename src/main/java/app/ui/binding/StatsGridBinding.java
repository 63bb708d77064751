/*
 * Holds a GridLayout and six text views for a statistics grid layout. A subclass passes the views
 * to the protected constructor, which stores them in public final fields once NoVariablesBinding
 * is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatsGridBinding extends NoVariablesBinding {

    @NonNull
    public final GridLayout gridLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView highText;

    @NonNull
    public final TextView lowText;

    @NonNull
    public final TextView averageText;

    /**
     * Five of the six text parameters come right after one another and share a type, so a subclass
     * that swaps two still compiles but fills each field with the other's view.
     */
    protected StatsGridBinding(Object _bindingComponent, View _root, int _localFieldCount
            , GridLayout gridLayout, TextView labelText, TextView valueText, TextView unitText,
             TextView highText, TextView lowText, TextView averageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridLayout = gridLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.highText = highText;
        this.lowText = lowText;
        this.averageText = averageText;
    }

}
