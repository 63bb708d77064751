/*
 * Gathers the views of a crop screen into final fields: a card holding the crop view, five
 * constraint layouts, three images, five linear rows and four text views. A concrete subclass
 * finds these views and passes them to be stored, in the order of the constructor's parameters.
 * Nothing here changes the views or reacts to them, so the class only spares callers repeated view
 * lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elvalia.croppylib.cropview.CropView;

public abstract class CropScreenBinding extends NoVariablesBinding {
    @NonNull
    public final CardView cardView;

    /**
     * This is the only view type here that comes from the imported crop library.
     */
    @NonNull
    public final CropView cropView;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutStart;

    @NonNull
    public final ConstraintLayout layoutEnd;

    @NonNull
    public final ConstraintLayout layoutCenter;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final ImageView imageClose;

    /**
     * The five rows are separate fields rather than a list, so adding a row means a new field, a
     * new constructor parameter and a new assignment.
     */
    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final LinearLayout rowFour;

    @NonNull
    public final LinearLayout rowFive;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView actionText;

    /**
     * Parameters are positional and many share a type, so swapping two arguments of the same type
     * still compiles and wires the wrong view to a field.
     */
    protected CropScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, CropView cropView, ConstraintLayout layoutTop,
            ConstraintLayout layoutBottom, ConstraintLayout layoutStart, ConstraintLayout layoutEnd,
            ConstraintLayout layoutCenter, ImageView imageLeft, ImageView imageRight,
            ImageView imageClose, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree,
            LinearLayout rowFour, LinearLayout rowFive, TextView titleText, TextView subtitleText,
            TextView hintText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.cropView = cropView;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.layoutStart = layoutStart;
        this.layoutEnd = layoutEnd;
        this.layoutCenter = layoutCenter;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageClose = imageClose;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.actionText = actionText;
    }
}
