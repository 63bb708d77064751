/*
 * Base data binding of a fitting style item, holding its rounded image, title text and divider. A
 * subclass calls the protected constructor once with the three views it found under root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.elrino.beauty_full.common.fitting.widget.RoundedCornerImageView;

/** Base binding for LayoutIds.vsl_fitting_item_styles_fitting: a style's image, title and divider. */
public abstract class FittingItemBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final RoundedCornerImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View divider;

    /**
     * The views come in image, title, divider order, the same order as the fields.
     */
    protected FittingItemBinding(Object bindingComponent, View root, int localFieldCount, RoundedCornerImageView imageView, AppCompatTextView titleText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.divider = divider;
    }
}
