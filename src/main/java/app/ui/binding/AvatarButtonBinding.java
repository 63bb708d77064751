/*
 * Abstract holder for the five views of the avatar button layout, each exposed as a public final
 * field set once in the constructor. The inflate methods create a concrete subclass through the
 * data binding library, so callers obtain a bound instance instead of constructing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

public abstract class AvatarButtonBinding extends NoVariablesBinding {

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    protected AvatarButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button, ImageView icon, SimpleDraweeView avatar, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static AvatarButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload below with the library's default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AvatarButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself; the result is cast to this type.
        return ((AvatarButtonBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_avatar_button, null, false, component));
    }
}
