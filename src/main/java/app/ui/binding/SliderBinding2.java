/*
 * Declares the typed holder for a slider layout with a button, an icon, a slider and a label, plus
 * static factories that inflate it through the data-binding library. Both inflate overloads call
 * inflateInternal with no parent and no attaching, so the caller receives a detached root to place
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;

import com.elrino.artimindchatbox.widget.SliderView;

public abstract class SliderBinding2 extends NoVariablesBinding {
    // views
    @NonNull
    public final SliderView slider;
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final TextView label;
    /**
     * The parameter order differs from the field declaration order; each argument is stored in the
     * field whose name matches it.
     */
    protected SliderBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button
        , android.widget.ImageView icon
        , SliderView slider
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;
        this.slider = slider;
        this.label = label;
    }
    @NonNull
    public static SliderBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes the library-wide default component from DataBindingUtil to the two-argument
        // overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SliderBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent means the inflated root gets no layout parameters from a parent.
        return (SliderBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.sliderLayout, null, false, component);
    }

}
