/*
 * Declares the base binding for an item layout: two ConstraintLayouts, two image views, a
 * RoundedCornerImageView and two texts. It also provides static inflate helpers. inflate uses the
 * default component, and inflateInternal inflates the item layout with the given parent and attach
 * flag and returns the result as this type. The protected constructor only stores the views a
 * subclass passes in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import com.elrino.artimindchatbox.classes.main.remove_obj.ui.RoundedCornerImageView;

public abstract class RemoveObjItemBinding extends NoVariablesBinding {
    /**
     * This field holds a ConstraintLayout passed by the subclass. It is separate from the
     * ViewGroup parameter named root in the inflate methods.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final RoundedCornerImageView photoView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView captionText;
    
    protected RemoveObjItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, ConstraintLayout contentLayout, ImageView imageFirst
        , ImageView imageSecond, RoundedCornerImageView photoView, TextView titleText
        , TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.contentLayout = contentLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.photoView = photoView;
        this.titleText = titleText;
        this.captionText = captionText;
    }

    @NonNull
    public static RemoveObjItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the parent and attach flag through unchanged and adds the default component from
        // DataBindingUtil.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RemoveObjItemBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null parent and attachToRoot false, the parent supplies layout params but the
        // view is not added to it. With attachToRoot true, the view is added to the parent.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.removeObjItem, root, attachToRoot,
        component);
    }

}
