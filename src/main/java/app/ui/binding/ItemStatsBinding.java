/*
 * Holds typed references to twenty-four views of a stats layout: three constraint barriers, six
 * images, thirteen numbered text views, a plain view and one more text view. The protected
 * constructor, declared above the fields, stores each argument once. Java allows final fields to
 * be declared after the constructor that assigns them. A subclass supplies the views, as there is
 * no inflate helper here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemStatsBinding extends NoVariablesBinding {

    /**
     * Parameter order fixes which view lands in which field. With nineteen consecutive ImageView
     * and TextView parameters, an index slip in a subclass call compiles silently and binds the
     * wrong view.
     */
    protected ItemStatsBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.Barrier startBarrier
        , androidx.constraintlayout.widget.Barrier endBarrier
        , androidx.constraintlayout.widget.Barrier topBarrier
        , android.widget.ImageView imageOne
        , android.widget.ImageView imageTwo
        , android.widget.ImageView imageThree
        , android.widget.ImageView imageFour
        , android.widget.ImageView imageFive
        , android.widget.ImageView imageSix
        , android.widget.TextView textOne
        , android.widget.TextView textTwo
        , android.widget.TextView textThree
        , android.widget.TextView textFour
        , android.widget.TextView textFive
        , android.widget.TextView textSix
        , android.widget.TextView textSeven
        , android.widget.TextView textEight
        , android.widget.TextView textNine
        , android.widget.TextView textTen
        , android.widget.TextView textEleven
        , android.widget.TextView textTwelve
        , android.widget.TextView textThirteen
        , android.view.View dialogButton
        , android.widget.TextView txtFirstStepTitle
    ) {
        // Runs before any field is set, so the base class cannot read these fields during its own
        // construction.
        super(bindingComponent, root, localFieldCount);
        this.startBarrier = startBarrier;
        this.endBarrier = endBarrier;
        this.topBarrier = topBarrier;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.dialogButton = dialogButton;
        this.txtFirstStepTitle = txtFirstStepTitle;
    }

    /**
     * A Barrier places itself at the farthest edge of the views it references, so other views can
     * be constrained to that edge. It is not drawn.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier startBarrier;

    @NonNull
    public final androidx.constraintlayout.widget.Barrier endBarrier;

    @NonNull
    public final androidx.constraintlayout.widget.Barrier topBarrier;

    @NonNull
    public final android.widget.ImageView imageOne;

    @NonNull
    public final android.widget.ImageView imageTwo;

    @NonNull
    public final android.widget.ImageView imageThree;

    @NonNull
    public final android.widget.ImageView imageFour;

    @NonNull
    public final android.widget.ImageView imageFive;

    @NonNull
    public final android.widget.ImageView imageSix;

    @NonNull
    public final android.widget.TextView textOne;

    @NonNull
    public final android.widget.TextView textTwo;

    @NonNull
    public final android.widget.TextView textThree;

    @NonNull
    public final android.widget.TextView textFour;

    @NonNull
    public final android.widget.TextView textFive;

    @NonNull
    public final android.widget.TextView textSix;

    @NonNull
    public final android.widget.TextView textSeven;

    @NonNull
    public final android.widget.TextView textEight;

    @NonNull
    public final android.widget.TextView textNine;

    @NonNull
    public final android.widget.TextView textTen;

    @NonNull
    public final android.widget.TextView textEleven;

    @NonNull
    public final android.widget.TextView textTwelve;

    @NonNull
    public final android.widget.TextView textThirteen;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View dialogButton;

    @NonNull
    public final android.widget.TextView txtFirstStepTitle;
}
