/*
 * Holds references to a screen with two buttons, a ConstraintLayout, an image, a RecyclerView and
 * a ViewPager2, each set once by a subclass constructor. Nothing here inflates or looks up views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

public abstract class PagerBinding extends NoVariablesBinding {
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ViewPager2 pagerView;

    /**
     * primaryButton comes before secondaryButton in this parameter list, although the fields are
     * declared the other way round. Callers must follow this parameter order, not the field order,
     * because both arguments are MaterialButtons.
     */
    protected PagerBinding(
        Object _bindingComponent, View _root,
        int _localFieldCount,
        MaterialButton primaryButton,
        MaterialButton secondaryButton,
        ConstraintLayout rootLayout,
        ImageView imageView,
        RecyclerView listView,
        ViewPager2 pagerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.listView = listView;
        this.pagerView = pagerView;
    }

}
