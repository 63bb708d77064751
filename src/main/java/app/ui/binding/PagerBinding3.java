/*
 * Holds the single ViewPager2 of a layout as a final field, set by a concrete subclass through the
 * protected constructor after the parent binding is initialised.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding3 extends NoVariablesBinding {

    @NonNull
    public final ViewPager2 pager;

    protected PagerBinding3(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }
}
