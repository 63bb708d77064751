/*
 * Gives typed access to the menu layout's views, including a nested binding for an included layout
 * held in toolbar. Instances come from the inflate pair, which inflates the layout with no parent
 * and returns the generated subclass; that subclass's constructor stores the views in these final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class MenuBinding extends NoVariablesBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Nested binding for an included layout; reach its views through this object.
     */
    @NonNull
    public final NativeAdShimmerBinding toolbar;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * The parent binding is initialised with _root before the view fields, including the field
     * named root, are assigned.
     */
    protected MenuBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout root,
        AppCompatImageView icon, NativeAdShimmerBinding toolbar, LinearLayout content, RelativeLayout header,
        TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.toolbar = toolbar;
        this.content = content;
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the global default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the caller must add the view to a container, which then
        // supplies its layout parameters.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.menu, null, false, component);
    }
}
