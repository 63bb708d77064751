/*
 * Gathers every view of the photo result page behind one object: text views, buttons, image views,
 * two container and card pairs, a constraint Group and two bindings for included sub-layouts. A
 * concrete subclass builds the included bindings and passes them, with the plain views, into the
 * protected constructor, which only stores them. Screens get an instance through the inflate
 * overloads, which inflate the page layout and return the generated subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;

/**
 * Base binding for the photo result page (fragment_photo_result). It holds seventeen views plus two nested bindings for
 * included layouts.
 */
public abstract class DetailScreenBinding extends NoVariablesBinding {

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ConstraintLayout topContainer;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final CardView topCard;

    @NonNull
    public final CardView bottomCard;

    /**
     * Changing this Group's visibility also changes the visibility of each view it references, so
     * toggling it can override visibility set directly on those views.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final RoundedImageView photo;

    @NonNull
    public final AppCompatImageView favorite;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView caption;

    /**
     * Nested binding for an included layout; the views inside it are reached through this object
     * rather than through fields here.
     */
    @NonNull
    public final LinearTextBinding2 includedBar;

    @NonNull
    public final View divider;

    @NonNull
    public final ButtonRowBinding includedSlider;

    /**
     * Parameters must line up with what the concrete subclass passes. Several share a type (two
     * MaterialButtons, two ConstraintLayouts, two CardViews, two AppCompatImageViews, three
     * TextViews), so a swapped argument still compiles and wires the wrong view.
     */
    protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title,
        AppCompatImageView back, MaterialButton primaryButton, MaterialButton secondaryButton, TextView subtitle,
        ConstraintLayout topContainer, ConstraintLayout bottomContainer, CardView topCard, CardView bottomCard, Group group,
        RoundedImageView photo, AppCompatImageView favorite, SimpleDraweeView avatar, ImageView badge, TextView caption,
        LinearTextBinding2 includedBar, View divider, ButtonRowBinding includedSlider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.back = back;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitle = subtitle;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.group = group;
        this.photo = photo;
        this.favorite = favorite;
        this.avatar = avatar;
        this.badge = badge;
        this.caption = caption;
        this.includedBar = includedBar;
        this.divider = divider;
        this.includedSlider = includedSlider;
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience overload that fills in the default binding component; both overloads end in
        // inflateInternal with the photo result layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is null, attachToRoot has no effect and the page view is returned without a
        // parent.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.FRAGMENT_PHOTO_RESULT, root, attachToRoot, component);
    }
}
