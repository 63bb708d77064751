/*
 * Holds typed references to the views of an action panel layout: one button, four image views,
 * three nested CheckboxItemBinding objects, two containers and eight text views. The class is
 * abstract, so a subclass resolves the views and passes them to the protected constructor. That
 * constructor hands the binding component, root view and local field count to NoVariablesBinding,
 * then stores each reference in a public final field. Callers read these fields directly instead
 * of looking views up by ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActionPanelBinding2 extends NoVariablesBinding {

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    /**
     * The three badge fields hold bindings, not views, so a badge's views are reached through that
     * binding's own fields.
     */
    @NonNull
    public final CheckboxItemBinding badgeOne;

    @NonNull
    public final CheckboxItemBinding badgeTwo;

    @NonNull
    public final CheckboxItemBinding badgeThree;

    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView footerText;

    /**
     * A subclass must pass the views in exactly this parameter order, since each parameter is
     * copied into the field of the same name. Because the fields are final, each reference is set
     * once here and never replaced.
     */
    protected ActionPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton submitButton, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
             ImageView iconFour, CheckboxItemBinding badgeOne, CheckboxItemBinding badgeTwo,
             CheckboxItemBinding badgeThree, LinearLayout contentRow,
             ConstraintLayout containerLayout, TextView titleText, TextView subtitleText,
             TextView captionText, TextView valueText, TextView statusText, TextView detailText,
             TextView hintText, TextView footerText) {
        // The superclass constructor must run first, as Java requires, so every field is assigned
        // only after NoVariablesBinding holds the root view.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.badgeOne = badgeOne;
        this.badgeTwo = badgeTwo;
        this.badgeThree = badgeThree;
        this.contentRow = contentRow;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

}
