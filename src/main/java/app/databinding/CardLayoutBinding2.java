/*
 * Holds final references to the nine views of a card layout: two image views, two constraint
 * containers, an image frame, a title and three value texts. CardLayoutBindingImpl2 fills them
 * through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CardLayoutBinding2 extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout imageFrame;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView valueThree;

    /**
     * Parameter order differs from slot order in the subclass's bindings array, so each cast there
     * must match its parameter here; for instance headerLayout is the second argument but comes
     * from slot 6.
     */
    protected CardLayoutBinding2(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconOne, ConstraintLayout headerLayout, ConstraintLayout contentLayout, FrameLayout imageFrame, AppCompatImageView iconTwo, TextView titleText, TextView valueOne, TextView valueTwo, TextView valueThree) {
        super(bindingComponent, root, localFieldCount);
        this.iconOne = iconOne;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.imageFrame = imageFrame;
        this.iconTwo = iconTwo;
        this.titleText = titleText;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }
}
