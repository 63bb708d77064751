/*
 * Abstract data-binding holder for a title text between a left and a right ImageView, filled in by
 * a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding3 extends NoVariablesBinding {
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView title;

    /**
     * Views arrive in the order left icon, right icon, title, after the three superclass
     * arguments.
     */
    protected ImageTextBinding3(Object bindingComponent, View view, int localFieldCount, ImageView leftIcon,
        ImageView rightIcon, TextView title) {
        super(bindingComponent, view, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.title = title;
    }
}
