/*
 * Declares typed fields for thirteen views of a dialog layout and inflates that layout through the
 * data binding library. The views are two buttons, three icons, a button row, six text views and a
 * countdown widget. The one-argument inflate supplies the default binding component and calls the
 * two-argument overload, which always inflates with no parent and attachToRoot false, then casts
 * the result. Subclasses fill the fields through the protected constructor.
 */
package app.ui.binding;

import android.view.View;

import app.resources2.LayoutIds;

public abstract class DialogButtonsBinding extends NoVariablesBinding {

    @androidx.annotation.NonNull
    public final com.elrino.artimindchatbox.widget.CountdownView countdownView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton negativeButton;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton positiveButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconClose;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconLeft;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconRight;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout buttonRow;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView messageText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView counterText;
    @androidx.annotation.NonNull
    public final android.widget.TextView hintText;
    @androidx.annotation.NonNull
    public final android.widget.TextView footerText;

    /**
     * Parameters arrive in a different order from the field declarations: iconClose follows both
     * other icons, and countdownView comes last. Several parameters share a type (three ImageViews
     * and six TextViews), so a subclass that swaps two of them still compiles but binds the wrong
     * view.
     */
    protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton negativeButton
        , androidx.appcompat.widget.AppCompatButton positiveButton
        , android.widget.ImageView iconLeft
        , android.widget.ImageView iconRight
        , android.widget.ImageView iconClose
        , android.widget.LinearLayout buttonRow
        , android.widget.TextView titleText
        , android.widget.TextView messageText
        , android.widget.TextView subtitleText
        , android.widget.TextView counterText
        , android.widget.TextView hintText
        , android.widget.TextView footerText
        , com.elrino.artimindchatbox.widget.CountdownView countdownView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconClose = iconClose;
        this.buttonRow = buttonRow;
        this.titleText = titleText;
        this.messageText = messageText;
        this.subtitleText = subtitleText;
        this.counterText = counterText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.countdownView = countdownView;
    }

    /**
     * Convenience overload that fills in the component with androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    @androidx.annotation.NonNull
    public static DialogButtonsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent, LayoutInflater creates no layout params for the root view. Its XML
     * layout_ attributes therefore do not apply until a caller adds the view to a container.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static DialogButtonsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // The cast throws ClassCastException if the sale pop-up layout yields another binding
        // type.
        return (DialogButtonsBinding)androidx.databinding.ViewDataBinding
            .inflateInternal(inflater, LayoutIds.DIALOG_POPUP_SUB, null, false, component);
    }

}
