/*
 * Holds the guideline and the start and end icons of the guideline layout, and inflates that
 * layout through ViewDataBinding.inflateInternal with LayoutIds.guidelineLayout. inflate fills in
 * the default component from DataBindingUtil and defers to inflateWithComponent, which passes
 * root, attachToRoot and the component on unchanged.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.LayoutIds;

public abstract class GuidelineLayoutBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final ImageView endIcon;

    /**
     * The three views are stored exactly as the subclass passes them; nothing here checks them
     * against null.
     */
    protected GuidelineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline
        , ImageView startIcon
        , ImageView endIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.guideline = guideline;
            this.startIcon = startIcon;
            this.endIcon = endIcon;
    }

    public static @NonNull GuidelineLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull GuidelineLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflater adds the inflated tree
        // under root.
        return ViewDataBinding.<GuidelineLayoutBinding>inflateInternal(inflater, LayoutIds.guidelineLayout, root, attachToRoot, component);
    }
}
