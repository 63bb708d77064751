/*
 * Holds the views of an image slide dialog layout: two buttons, a title and description text, and
 * an ImageSlideView. The static inflate methods load that layout through
 * ViewDataBinding.inflateInternal and return the binding for it. A subclass supplies the views
 * through the protected constructor, which stores them in public final fields after
 * NoVariablesBinding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.ImageSlideView;

import app.resources2.LayoutIds;

public abstract class ImageSlideDialogBinding extends NoVariablesBinding {

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageSlideView imageSlider;

    /**
     * Each view is copied into the field of the same name; a subclass must keep this parameter
     * order.
     */
    protected ImageSlideDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton primaryButton, AppCompatButton secondaryButton, TextView titleText,
             TextView descriptionText, ImageSlideView imageSlider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.imageSlider = imageSlider;
    }

    /**
     * Uses the app-wide default binding component from DataBindingUtil and delegates to the
     * two-argument overload.
     */
    @NonNull
    public static ImageSlideDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImageSlideDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // The view is inflated with no parent and is not attached, so the caller must add
        // getRoot() to a container or show it itself.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutImageSlideDialog, null, false, bindingComponent);
    }
}
