/*
 * Declares the content dialog's views for data binding, with no variables of its own. inflate
 * passes the default binding component to inflateWithComponent. That method has
 * ViewDataBinding.inflateInternal inflate LayoutIds.contentDialog with no parent and casts the
 * result to this type. The fields are set only through the protected constructor, which a subclass
 * such as ContentDialogBindingImpl calls with the views it found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.LayoutIds;

/**
 * The content dialog's views: title, message, extra content, the positive button with its label and
 * reward icon, the negative label, and the close buttons; inflate helpers for LayoutIds.contentDialog.
 */
public abstract class ContentDialogBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final View btnPositive;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final ImageView imgAdsReward;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final View btnClose;

    @NonNull
    public final ImageView ivClose;

    /**
     * The parameters come in alphabetical order of view name, not in the order the fields are
     * declared, so a subclass must pass btnClose first and tvTitle last.
     */
    protected ContentDialogBinding(Object bindingComponent, View root, int localFieldCount, View btnClose, View btnPositive, ImageView imgAdsReward, ImageView ivClose, TextView tvButton, TextView tvContent, TextView tvMessage, TextView tvNegative, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnPositive = btnPositive;
        this.imgAdsReward = imgAdsReward;
        this.ivClose = ivClose;
        this.tvButton = tvButton;
        this.tvContent = tvContent;
        this.tvMessage = tvMessage;
        this.tvNegative = tvNegative;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and not attached, so the caller must add the
        // returned root to a window or view itself.
        return (ContentDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.contentDialog, null, false, component);
    }
}
