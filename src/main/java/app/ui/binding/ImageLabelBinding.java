/*
 * Abstract data-binding holder for a layout with a label between a left and a right icon, with
 * static helpers that inflate that layout. The three-argument inflate forwards to the
 * four-argument form with the default binding component. The parent and attach flag go straight to
 * the library inflater.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class ImageLabelBinding extends NoVariablesBinding {
    @NonNull
    public final TextView label;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    protected ImageLabelBinding(Object bindingComponent, View view, int localFieldCount,
        AppCompatImageView leftIcon, AppCompatImageView rightIcon, TextView label) {
        super(bindingComponent, view, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.label = label;
    }

    @NonNull
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the app-wide default component; callers needing a specific component use the
        // deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // If root is null, attachToRoot has no effect and the view comes back detached; if
        // attached, the result is still this binding for the inflated layout.
        return (ImageLabelBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_image_label, root, attachToRoot, bindingComponent);
    }
}
