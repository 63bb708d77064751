/*
 * Holds final references to the views of a dialog layout: a button, three icons, a button row, a
 * list, eight text views and three dividers. The abstract class only stores what a subclass passes
 * in, so every reference is fixed once the constructor returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogBinding2 extends NoVariablesBinding {

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final LinearLayout buttonRow;

    /**
     * Only the reference is kept; nothing here sets an adapter or a layout manager.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TextView textSix;

    @NonNull
    public final TextView textSeven;

    @NonNull
    public final TextView textEight;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    /**
     * Takes the views in field order after the three superclass arguments; a subclass must pass
     * all 17, and because the fields are final none can be swapped later.
     */
    protected DialogBinding2(Object bindingComponent, View root, int rootLayout,
                             AppCompatButton button, ImageView iconOne, ImageView iconTwo,
                             ImageView iconThree, LinearLayout buttonRow, RecyclerView recyclerView,
                             View dividerOne, TextView textOne, TextView textTwo, TextView textThree,
                             TextView textFour, TextView textFive, TextView textSix,
                             TextView textSeven, TextView textEight, View dividerTwo,
                             View dividerThree) {
        // The first three arguments go to the superclass unchanged; this class reads none of them.
        super(bindingComponent, root, rootLayout);
        this.button = button;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.buttonRow = buttonRow;
        this.recyclerView = recyclerView;
        this.dividerOne = dividerOne;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }
}
