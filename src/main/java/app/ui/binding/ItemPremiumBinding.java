/*
 * Holds typed references to seventeen entries of an item layout with price text: buttons, images,
 * texts, two ConstraintLayouts, a constraint group and a nested binding for an included stats
 * layout. A subclass hands the found objects to the protected constructor, which stores each once
 * in a final field. There is no inflate helper, so instances come only from a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemPremiumBinding extends NoVariablesBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backImage;

    @NonNull
    public final com.google.android.material.button.MaterialButton primaryButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton secondaryButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout Group draws nothing itself. Its visibility is applied to every view it
     * references, so a visibility set directly on one of those views can be overridden when the
     * group updates.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group contentGroup;

    @NonNull
    public final android.widget.ImageView iconImage;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView avatarImage;

    @NonNull
    public final android.widget.ImageView badgeImage;

    @NonNull
    public final android.widget.ImageView checkImage;

    @NonNull
    public final android.widget.ImageView arrowImage;

    /**
     * A nested binding rather than a view; the included layout's views are reached through its own
     * fields.
     */
    @NonNull
    public final StatsBinding includedFooter;

    @NonNull
    public final android.widget.LinearLayout actionsRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.TextView priceText;

    @NonNull
    public final android.widget.TextView noteText;

    /**
     * Arguments are stored in declaration order. Several share a type (four ImageViews, two
     * MaterialButtons, four TextViews, two ConstraintLayouts), so a subclass must pass them in
     * exactly this order or the wrong views are bound.
     */
    protected ItemPremiumBinding(Object bindingComponent, View root, int localFieldCount
                , androidx.appcompat.widget.AppCompatImageView backImage
                , com.google.android.material.button.MaterialButton primaryButton
                , com.google.android.material.button.MaterialButton secondaryButton
                , androidx.constraintlayout.widget.ConstraintLayout rootLayout
                , androidx.constraintlayout.widget.Group contentGroup
                , android.widget.ImageView iconImage
                , com.google.android.material.imageview.ShapeableImageView avatarImage
                , android.widget.ImageView badgeImage
                , android.widget.ImageView checkImage
                , android.widget.ImageView arrowImage
                , StatsBinding includedFooter
                , android.widget.LinearLayout actionsRow
                , androidx.constraintlayout.widget.ConstraintLayout cardLayout
                , android.widget.TextView titleText
                , android.widget.TextView subtitleText
                , android.widget.TextView priceText
                , android.widget.TextView noteText
    ) {
        // The base constructor finishes before any of these fields is assigned.
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.contentGroup = contentGroup;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.checkImage = checkImage;
        this.arrowImage = arrowImage;
        this.includedFooter = includedFooter;
        this.actionsRow = actionsRow;
        this.cardLayout = cardLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.noteText = noteText;
    }
}
