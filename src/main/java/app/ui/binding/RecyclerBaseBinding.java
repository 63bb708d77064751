/*
 * Abstract base for a binding with an image, a ConstraintLayout, a RecyclerView and a text view.
 * Subclasses look up the views and pass them through this constructor. The constructor forwards
 * the component, root view and local field count to NoVariablesBinding and stores each view in a
 * public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends NoVariablesBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;

    protected RecyclerBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, ConstraintLayout rootLayout, RecyclerView recyclerView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
