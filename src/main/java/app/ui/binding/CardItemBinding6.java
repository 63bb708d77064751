package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Declares the base for a card item binding: final public fields for a CardView, a checkbox, an
 * image, a container, a linear layout and five text views. A subclass that has located these views
 * passes them to the protected constructor, which stores each one in the field of the same name.
 * The fields are final, so they are set only here and keep the views for the binding's lifetime.
 */
public abstract class CardItemBinding6 extends NoVariablesBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView actionText;
    
    protected CardItemBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, AppCompatCheckBox checkBox, ImageView imageView
        , ConstraintLayout container, LinearLayout layout, TextView titleText, TextView subtitleText, TextView detailText
        , TextView statusText, TextView actionText) {
        // Passes the component, root and local field count to the superclass unchanged; the ten
        // view arguments follow in the same order as the fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.container = container;
        this.layout = layout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.actionText = actionText;
    }

}
