/*
 * Abstract holder for a layout whose only referenced view is a ViewPager2; the protected
 * constructor passes the binding arguments to its parent and stores the pager.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding2 extends NoVariablesBinding {
    @NonNull
    public final ViewPager2 pager;

    protected PagerBinding2(Object obj, View view, int localFieldCount, ViewPager2 viewPager) {
        super(obj, view, localFieldCount);
        pager = viewPager;
    }
}
