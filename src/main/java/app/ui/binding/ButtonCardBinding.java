/*
 * Abstract base for a card layout's binding: it keeps final references to an image, a title, a
 * button, a description, the card and a footer text, so subclasses and callers reach these views
 * directly instead of looking them up by ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonCardBinding extends NoVariablesBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView footerView;

    protected ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView titleView,
            Button actionButton, TextView descriptionView, CardView cardView, TextView footerView) {
        // The parent constructor runs first; each view is then stored once and, being final,
        // cannot be replaced later.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.descriptionView = descriptionView;
        this.cardView = cardView;
        this.footerView = footerView;
    }
}
