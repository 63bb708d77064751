/*
 * Exposes the card, avatar and name views of one inflated item layout as final fields. A concrete
 * subclass sets them once through the protected constructor. Both inflate overloads end in
 * inflateInternal, and the shorter one supplies the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.resources2.LayoutIds;

/**
 * Base binding for LayoutIds.ITEM_STYLE_RESULT, holding a card, an avatar and a name view.
 */
public abstract class AvatarCardBinding extends NoVariablesBinding {

    @NonNull
    public final CardView card;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final TextView name;

    /**
     * The first three arguments initialise the parent binding before any view field is assigned;
     * each view reference is stored as given.
     */
    protected AvatarCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, SimpleDraweeView avatar,
        TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.avatar = avatar;
        this.name = name;
    }

    /**
     * Delegates with DataBindingUtil.getDefaultComponent(), which is whatever component the app
     * registered globally and may be null.
     */
    @NonNull
    public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_style_result. When attachToRoot is true, the view is also added to root.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.ITEM_STYLE_RESULT, root, attachToRoot, component);
    }
}
