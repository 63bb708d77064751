/*
 * Wraps one object-detection list item as final fields. A concrete subclass finds the views and
 * passes them through the protected constructor. The inflate pair creates that subclass from the
 * layout, and the three-argument form fills in the default binding component.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;

/**
 * Base binding for LayoutIds.ADAPTER_OBJECT_DETECTED: a card with a photo, a badge, a caption, two dividers and
 * a constraint Group.
 */
public abstract class GroupCardBinding extends NoVariablesBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CardView card;

    /**
     * Setting visibility or elevation on this Group applies it to every view the Group references,
     * overriding values set on those views directly.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final RoundedImageView photo;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView caption;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * The two trailing View parameters have the same type, so only the subclass's argument order
     * decides which divider becomes topDivider and which becomes bottomDivider.
     */
    protected GroupCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container,
        CardView card, Group group, RoundedImageView photo, ImageView badge, TextView caption, View topDivider,
        View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.card = card;
        this.group = group;
        this.photo = photo;
        this.badge = badge;
        this.caption = caption;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * For a RecyclerView item, pass the parent with attachToRoot false. RecyclerView adds item
     * views itself and fails if the view already has a parent.
     */
    @NonNull
    public static GroupCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This overload inflates adapter_object_detected under root and passes the component through unchanged.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.ADAPTER_OBJECT_DETECTED, root, attachToRoot, component);
    }
}
