/*
 * Holds typed references to every view of a photo-cropping screen layout, so callers reach them as
 * fields instead of by id lookups. A subclass finds the views and passes them up through the
 * protected constructor, which stores each one once in a final field. The two static inflate
 * methods build the layout and its binding in one call. The one-argument form fills in the
 * process-wide default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;

/**
 * Abstract, so instances come only from a subclass constructor or from the inflate methods below.
 * It declares no bindable variables and adds only view fields to its base class.
 */
public abstract class CropScreenBinding3 extends NoVariablesBinding {

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final com.elvalia.croppylib.cropview.CropView cropView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolbarLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

    @NonNull
    public final androidx.cardview.widget.CardView previewCard;

    @NonNull
    public final android.widget.ImageView closeImage;

    @NonNull
    public final android.widget.ImageView undoImage;

    @NonNull
    public final android.widget.ImageView redoImage;

    @NonNull
    public final android.widget.ImageView saveImage;

    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarImage;

    /**
     * A binding object for a nested layout, not a view, so that layout's views are reached one
     * level down through this field's own fields.
     */
    @NonNull
    public final StatsBinding includedFooter;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView loadingAnimation;

    @NonNull
    public final android.widget.LinearLayout toolsRow;

    @NonNull
    public final android.widget.LinearLayout filterRow;

    @NonNull
    public final android.widget.LinearLayout sizeRow;

    @NonNull
    public final android.widget.LinearLayout rotateRow;

    @NonNull
    public final android.widget.LinearLayout flipRow;

    @NonNull
    public final android.widget.TextView labelText;

    @NonNull
    public final android.widget.TextView descriptionText;

    @NonNull
    public final android.widget.TextView hintText;

    /**
     * Arguments are stored in the order they are declared, and a subclass must pass them in
     * exactly that order. Same-typed parameters such as the four ConstraintLayouts or five
     * LinearLayouts still compile if swapped, but they then bind the wrong views. localFieldCount
     * goes only to the base class.
     */
    protected CropScreenBinding3(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , androidx.cardview.widget.CardView cardView
        , com.elvalia.croppylib.cropview.CropView cropView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.ConstraintLayout toolbarLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , androidx.cardview.widget.CardView previewCard
        , android.widget.ImageView closeImage
        , android.widget.ImageView undoImage
        , android.widget.ImageView redoImage
        , android.widget.ImageView saveImage
        , com.facebook.drawee.view.SimpleDraweeView avatarImage
, StatsBinding includedFooter
        , com.airbnb.lottie.LottieAnimationView loadingAnimation
        , android.widget.LinearLayout toolsRow
        , android.widget.LinearLayout filterRow
        , android.widget.LinearLayout sizeRow
        , android.widget.LinearLayout rotateRow
        , android.widget.LinearLayout flipRow
        , android.widget.TextView labelText
        , android.widget.TextView descriptionText
        , android.widget.TextView hintText
    ) {
        // The base constructor finishes before any field below is assigned, so nothing it runs can
        // see these view fields yet.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.cardView = cardView;
        this.cropView = cropView;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.toolbarLayout = toolbarLayout;
        this.footerLayout = footerLayout;
        this.previewCard = previewCard;
        this.closeImage = closeImage;
        this.undoImage = undoImage;
        this.redoImage = redoImage;
        this.saveImage = saveImage;
        this.avatarImage = avatarImage;
        this.includedFooter = includedFooter;
        this.loadingAnimation = loadingAnimation;
        this.toolsRow = toolsRow;
        this.filterRow = filterRow;
        this.sizeRow = sizeRow;
        this.rotateRow = rotateRow;
        this.flipRow = flipRow;
        this.labelText = labelText;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
    }

    /**
     * Passes a null parent with attachToRoot false, so the inflated root joins no hierarchy and
     * gets no layout parameters from a parent. The caller must attach the returned binding's root
     * itself.
     */
    @Deprecated
    @NonNull
    public static CropScreenBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result type comes from inference, so LayoutIds.ACTIVITY_GENERATE_PHOTO must inflate a layout
        // whose binding is this class or a subclass.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.ACTIVITY_GENERATE_PHOTO, null, false, component);
    }
    /**
     * Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
     * component has been set. The result is the same as calling the two-argument form with that
     * value.
     */
    @NonNull
    public static CropScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate( inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
