/*
 * Holds typed references to the six views of one layout and provides static factories that inflate
 * that layout into a binding. The constructor only stores what its caller passes, so the views are
 * located by the data-binding library inside inflateInternal. Both inflate methods end there, and
 * the shorter one only adds the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;

public abstract class AvatarRowBinding extends NoVariablesBinding {
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RoundedImageView imageView;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ConstraintLayout contentLayout;

    protected AvatarRowBinding(
        Object _bindingComponent, View _root,
        int _localFieldCount,
        TextView titleView,
        ConstraintLayout contentLayout,
        FrameLayout container,
        RoundedImageView imageView,
        TextView subtitleView,
        TextView captionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.container = container;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
    }

    @NonNull
    public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload below with the process-wide default component, which is null
        // when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates LayoutIds.DIALOG_BOTTOM_SHEET_REGENERATE with no parent and without attaching
        // it, so the caller must add getRoot() to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.DIALOG_BOTTOM_SHEET_REGENERATE, null, false, component);
    }

}
