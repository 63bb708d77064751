/*
 * Abstract data-binding holder for the remove-object screen layout with fourteen references. These
 * are twelve plain views plus two nested bindings for included header and footer layouts, all
 * filled by a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.artimindchatbox.classes.main.remove_obj.widget.RemoveObjectView;

public abstract class RemoveObjectBinding extends NoVariablesBinding {
    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Binding of an included layout; its children are reached through it.
     */
    @NonNull
    public final ButtonImageTextBinding headerInclude;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding for the included footer layout, separate from headerInclude.
     */
    @NonNull
    public final ActionBarBinding footerInclude;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final View overlay;

    @NonNull
    public final View divider;

    @NonNull
    public final View progressView;

    @NonNull
    public final RemoveObjectView removeObjectView;

    /**
     * Parameter order differs from field order (image before headerInclude, footerInclude before
     * recyclerView, the text views in another sequence), so subclasses must pass arguments exactly
     * as listed here.
     */
    protected RemoveObjectBinding(Object bindingComponent, View view, int localFieldCount,
        AppCompatButton actionButton, ImageView image, ButtonImageTextBinding headerInclude,
        ActionBarBinding footerInclude, RecyclerView recyclerView, TextView titleText, TextView subtitleText,
        TextView hintText, TextView counterText, TextView errorText, View divider, View overlay,
            RemoveObjectView removeObjectView, View progressView) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.image = image;
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.counterText = counterText;
        this.errorText = errorText;
        this.divider = divider;
        this.overlay = overlay;
        this.removeObjectView = removeObjectView;
        this.progressView = progressView;
    }
}
