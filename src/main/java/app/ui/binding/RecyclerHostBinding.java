/*
 * Declares the base for a screen hosting a list: a FrameLayout, a RecyclerView, two text views and
 * the binding of an included placeholder layout. A subclass passes these to the protected
 * constructor, which stores them in final public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHostBinding extends NoVariablesBinding {
    @NonNull
    public final FrameLayout flNativeAds;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvNextAction;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ShimmerPlaceholderBinding innerBinding;
    
    protected RecyclerHostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameRoot, RecyclerView recyclerView, TextView titleText
        , TextView subtitleText, ShimmerPlaceholderBinding innerBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        // The frameRoot parameter is stored in flNativeAds, and the titleText parameter below it
        // is stored in tvNextAction. Callers fill each parameter position with the view meant for
        // that field.
        this.flNativeAds = frameRoot;
        this.recyclerView = recyclerView;
        this.tvNextAction = titleText;
        this.subtitleText = subtitleText;
        this.innerBinding = innerBinding;
    }

}
