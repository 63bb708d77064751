/*
 * Holds the views of an item placeholder layout: a frame container, two image views, a nested
 * NativeAdShimmerBinding, an info row and four text views. The static inflate methods load that
 * layout through ViewDataBinding.inflateInternal and return its binding. A subclass passes the
 * resolved views and the nested binding to the protected constructor, which stores them in public
 * final fields once NoVariablesBinding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class ItemPlaceholderBinding extends NoVariablesBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    /**
     * A nested binding rather than a view, so its views are reached through that binding's own
     * fields.
     */
    @NonNull
    public final NativeAdShimmerBinding thumbnailInclude;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView captionText;

    /**
     * Every argument is copied into the public final field of the same name, so a subclass must
     * keep this parameter order.
     */
    protected ItemPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container, ImageView iconImage, AppCompatImageView thumbnailImage,
             NativeAdShimmerBinding thumbnailInclude, LinearLayout infoRow, TextView titleText,
             TextView subtitleText, TextView valueText, TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconImage = iconImage;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailInclude = thumbnailInclude;
        this.infoRow = infoRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
    }

    @NonNull
    public static ItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflated with no parent and not attached, so the caller must place the returned root in
        // a container itself.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutItemPlaceholder, null, false, bindingComponent);
    }
}
