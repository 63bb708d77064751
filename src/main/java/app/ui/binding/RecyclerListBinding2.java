/*
 * Abstract base holding an image, a RecyclerView and a TextView for one layout. The first three
 * constructor arguments go unchanged to NoVariablesBinding. Subclasses resolve the views and hand
 * them to the protected constructor, which stores each in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends NoVariablesBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView text;

    protected RecyclerListBinding2(Object bindingComponent, View root, int localFieldCount,
                                      ImageView image, RecyclerView list, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.list = list;
        this.text = text;
    }
}
