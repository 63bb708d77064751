/*
 * Abstract data-binding holder for a layout with four TextViews, plus static helpers that inflate
 * that layout and return it as this type. The one-argument inflate forwards to the two-argument
 * form with the app-wide default binding component. Both forms inflate without a parent, so the
 * caller must attach the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class FourTextBinding extends NoVariablesBinding {
    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    protected FourTextBinding(Object bindingComponent, View view, int localFieldCount,
        TextView bodyText, TextView footerText, TextView subtitleText, TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public static FourTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever default component was set through DataBindingUtil; this may be null if
        // none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FourTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With a null parent and attach false, the root is left detached and its layout params
        // from the XML are not applied; the cast relies on the layout's binding class being a
        // FourTextBinding.
        return (FourTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_four_texts, null, false, bindingComponent);
    }
}
