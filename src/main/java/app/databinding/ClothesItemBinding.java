/*
 * Gives typed access to the image, title and divider of the clothes item layout, and offers static
 * factories that inflate that layout. inflate passes the default component from DataBindingUtil to
 * inflateWithComponent, which asks ViewDataBinding.inflateInternal to inflate
 * LayoutIds.clothesItem and casts the result. root and attachToRoot are passed through unchanged,
 * so a null root yields an unparented view and attachToRoot only has an effect when a parent is
 * given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.LayoutIds;

import com.elrino.beauty_full.common.clothes.widget.RoundedCornerImageView;

public abstract class ClothesItemBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final RoundedCornerImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View divider;

    protected ClothesItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedCornerImageView imageView
        , AppCompatTextView titleText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.imageView = imageView;
            this.titleText = titleText;
            this.divider = divider;
    }

    public static @NonNull ClothesItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot
    ) {
        // The default component may be null; every parameter down the chain is @Nullable, so it is
        // simply handed on.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull ClothesItemBinding inflateWithComponent(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component
    ) {
        return (ClothesItemBinding)ViewDataBinding
            .<ClothesItemBinding>inflateInternal(inflater, LayoutIds.clothesItem, root, attachToRoot, component);
    }
}
