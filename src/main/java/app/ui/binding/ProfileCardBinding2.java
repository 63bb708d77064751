/*
 * Abstract data-binding holder for a profile card layout with fifteen references. Thirteen are
 * plain views and two are nested bindings for included layouts (toolbarInclude and footerInclude).
 * A concrete subclass fills them through the protected constructor. The static inflate helpers
 * create that layout and return it as this type, with the three-argument form forwarding to the
 * four-argument one with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;

public abstract class ProfileCardBinding2 extends NoVariablesBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final CardView card;

    @NonNull
    public final CardView secondaryCard;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RecyclerView list;

    /**
     * Nested binding for an included layout; its children are reached through this object, not as
     * direct fields here.
     */
    @NonNull
    public final LinearTextBinding2 toolbarInclude;

    @NonNull
    public final TextView emptyText;

    /**
     * Also a nested binding for an included layout, distinct from toolbarInclude.
     */
    @NonNull
    public final ActionPanelBinding3 footerInclude;

    @NonNull
    public final View divider;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final RoundedImageView thumbnail;

    /**
     * Parameter order differs from field order (for example avatar comes before icon and thumbnail
     * here), so subclasses must pass views exactly in this order.
     */
    protected ProfileCardBinding2(Object bindingComponent, View view, int localFieldCount,
        TextView titleText, MaterialButton actionButton, TextView subtitleText,
        ConstraintLayout container, ConstraintLayout content, CardView card, CardView secondaryCard,
        RoundedImageView avatar, AppCompatImageView icon, RoundedImageView thumbnail,
        RecyclerView list, TextView emptyText, LinearTextBinding2 toolbarInclude, View divider,
        ActionPanelBinding3 footerInclude) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.container = container;
        this.content = content;
        this.card = card;
        this.secondaryCard = secondaryCard;
        this.avatar = avatar;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.list = list;
        this.emptyText = emptyText;
        this.toolbarInclude = toolbarInclude;
        this.divider = divider;
        this.footerInclude = footerInclude;
    }

    @NonNull
    public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil; the deprecated overload lets
        // callers pass their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When root is null, attachToRoot is ignored by the inflater and the root comes back
        // detached; the cast relies on the layout's binding class extending this type.
        return (ProfileCardBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_profile_card, root, attachToRoot, bindingComponent);
    }
}
