/*
 * Holds typed references to five views of one inflated layout and offers static factories that
 * inflate that layout through the data binding library. The three-argument inflate fills in the
 * default binding component and defers to the four-argument overload. That overload calls
 * ViewDataBinding.inflateInternal with a fixed layout id and casts the result. Subclasses supply
 * the five views through the protected constructor.
 */
package app.ui.binding;

import android.view.View;

import app.resources2.LayoutIds;

public abstract class AvatarItemBinding extends NoVariablesBinding {

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.annotation.NonNull
    public final android.widget.ImageView badgeIcon;
    @androidx.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarImage;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout actionRow;
    @androidx.annotation.NonNull
    public final android.widget.TextView nameText;

    /**
     * Subclasses must pass the views in this parameter order, which differs from the field
     * declaration order: nameText comes first and container second.
     */
    protected AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameText
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView badgeIcon
        , com.facebook.drawee.view.SimpleDraweeView avatarImage
        , android.widget.LinearLayout actionRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.container = container;
        this.badgeIcon = badgeIcon;
        this.avatarImage = avatarImage;
        this.actionRow = actionRow;
    }

    /**
     * Passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the component and forwards root and attachToRoot
     * unchanged.
     */
    @androidx.annotation.NonNull
    public static AvatarItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component may be null; it is handed straight to inflateInternal together with root and
     * attachToRoot.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static AvatarItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast fails unless LayoutIds.FRAGMENT_BANNER_HOME yields an AvatarItemBinding.
        return (AvatarItemBinding)androidx.databinding.ViewDataBinding
            .inflateInternal(inflater, LayoutIds.FRAGMENT_BANNER_HOME, root, attachToRoot, component);
    }

}
