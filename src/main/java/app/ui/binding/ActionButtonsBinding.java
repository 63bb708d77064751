/*
 * Holds typed references to the views of the action_buttons layout, so callers reach them without
 * findViewById. A concrete subclass resolves the views and passes them to the protected
 * constructor, which stores each one in a final field after the parent binding is set up. The
 * static inflate methods create that subclass by inflating the layout with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;

public abstract class ActionButtonsBinding extends NoVariablesBinding {

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RoundedImageView thumbnail;

    @NonNull
    public final TextView label;

    /**
     * Called only by a concrete subclass. The three leading arguments go straight to the parent
     * binding, and each later argument is stored unchanged in the field of the same name.
     */
    protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton primaryButton,
        MaterialButton secondaryButton, ConstraintLayout container, ImageView icon, RoundedImageView thumbnail,
        TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.container = container;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.label = label;
    }

    /**
     * Uses the process-wide default binding component, so it behaves like the two-argument
     * overload given DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root view is detached, and its
        // XML layout attributes are not turned into LayoutParams until a caller adds it to a
        // container.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.action_buttons, null, false, component);
    }
}
