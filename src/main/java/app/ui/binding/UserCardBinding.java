/*
 * Binds a user card made of title, name and subtitle texts, a SimpleDraweeView avatar, a divider
 * and two containers, and inflates it through the data-binding library. The constructor only
 * stores views that the library has already located during inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.resources2.LayoutIds;

public abstract class UserCardBinding extends NoVariablesBinding {
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final SimpleDraweeView avatarView;

    /**
     * The three TextView arguments are separated by position: titleView first, then nameView and
     * subtitleView after the avatar.
     */
    protected UserCardBinding(
        Object _bindingComponent, View _root,
        int _localFieldCount,
        TextView titleView,
        ConstraintLayout contentLayout,
        FrameLayout container,
        SimpleDraweeView avatarView,
        TextView nameView,
        TextView subtitleView,
        View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.container = container;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    @NonNull
    public static UserCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default binding component, which may be null, to the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates LayoutIds.userCard with no parent and unattached, so the caller must add
        // getRoot() to a container.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.userCard, null, false, component);
    }

}
