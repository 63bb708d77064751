/*
 * Gives typed access to a card item built from a container, a card, an avatar image, a plain
 * image, a title and a divider. The fields are final and are filled by the protected constructor
 * from a concrete subclass; ItemCardBinding3 in this package is one, mapping the views out of the
 * layout's view array. The inflate overloads create such a subclass from the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.resources2.LayoutIds;

/**
 * Base binding for LayoutIds.ITEM_CREATE_MORE_STYLE_RESULT. It holds the six views that a concrete subclass resolves
 * from that layout.
 */
public abstract class CardItemBinding5 extends NoVariablesBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CardView card;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    /**
     * The parent constructor runs first, so the root view and component are registered before the
     * six view references are stored.
     */
    protected CardItemBinding5(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, CardView card,
        SimpleDraweeView avatar, ImageView image, TextView title, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.card = card;
        this.avatar = avatar;
        this.image = image;
        this.title = title;
        this.divider = divider;
    }

    /**
     * The boolean controls only whether the new view is added to root. With attachToRoot false, a
     * non-null root still supplies layout parameters for the inflated view.
     */
    @NonNull
    public static CardItemBinding5 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardItemBinding5 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generated subclass comes back through inflateInternal's generic return and is typed
        // as this abstract class.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.ITEM_CREATE_MORE_STYLE_RESULT, root, attachToRoot, component);
    }
}
