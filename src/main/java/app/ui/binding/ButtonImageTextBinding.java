/*
 * Abstract base that keeps a button, an image, a label and a divider as public final view fields,
 * so callers reach them directly once a concrete subclass has located them in its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public abstract class ButtonImageTextBinding extends NoVariablesBinding {

    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;
    @NonNull
    public final View divider;
    /**
     * Subclasses pass views already found in the root; the first three arguments go unchanged to
     * NoVariablesBinding before the fields are set.
     */
    protected ButtonImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton button
        , ImageView image
        , TextView label
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.label = label;
        this.divider = divider;
    }

}
