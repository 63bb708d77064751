/*
 * Holds final references to an avatar image, a title and a divider, which a subclass supplies
 * through the constructor; the first three constructor arguments pass straight to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class DraweeTextBinding extends NoVariablesBinding {

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    protected DraweeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                SimpleDraweeView avatar, TextView title, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.title = title;
        this.divider = divider;
    }
}
