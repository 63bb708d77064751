/*
 * Maps a slider screen layout into SliderHomeBinding: a slider in a tagged container, three
 * checkbox rows, four labels, icons, texts and a links area. mapBindings fills a 22-slot array,
 * where slot 1 is a tagged view and slots 2 to 21 come from the id table. The private constructor
 * wraps three slots as CheckboxItemBinding children and casts the rest. executeBindings only
 * clears the dirty flag because nothing is bound to variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ResourceIds;

import com.elrino.artimindchatbox.widget.SliderView;

public class SliderScreenBinding extends SliderHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Numbering starts at 2 since slot 0 is the root and slot 1 is the tagged container that
        // becomes sliderContainer.
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.firstCheckItem, 2);
        viewIds.put(ResourceIds.secondCheckItem, 3);
        viewIds.put(ResourceIds.thirdCheckItem, 4);
        viewIds.put(ResourceIds.backgroundImage, 5);
        viewIds.put(ResourceIds.sliderView, 6);
        viewIds.put(ResourceIds.toolbarIcon, 7);
        viewIds.put(ResourceIds.headlineText, 8);
        viewIds.put(ResourceIds.optionsContainer, 9);
        viewIds.put(ResourceIds.firstLabel, 10);
        viewIds.put(ResourceIds.secondLabel, 11);
        viewIds.put(ResourceIds.thirdLabel, 12);
        viewIds.put(ResourceIds.fourthLabel, 13);
        viewIds.put(ResourceIds.infoIcon, 14);
        viewIds.put(ResourceIds.infoText, 15);
        viewIds.put(ResourceIds.cornerIcon, 16);
        viewIds.put(ResourceIds.primaryActionText, 17);
        viewIds.put(ResourceIds.detailText, 18);
        viewIds.put(ResourceIds.linksLayout, 19);
        viewIds.put(ResourceIds.firstLinkText, 20);
        viewIds.put(ResourceIds.secondLinkText, 21);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public SliderScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 22 covers the root, the tagged container and the twenty mapped ids.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 22, includes, viewIds));
    }

    private SliderScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 2, 3 and 4 each become their own CheckboxItemBinding, or null when that view is
        // absent. The labels go in as slots 10, 13, 11, 12, so argument order must follow the
        // superclass parameters, not the table.
        super(bindingComponent, view, 0, (TextView) bindings[17], (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[16], (ImageView) bindings[14], bindings[2] != null ? CheckboxItemBinding.bind((View) bindings[2]) : null, bindings[3] != null ? CheckboxItemBinding.bind((View) bindings[3]) : null, bindings[4] != null ? CheckboxItemBinding.bind((View) bindings[4]) : null, (LinearLayout) bindings[9], (LinearLayout) bindings[19], (ConstraintLayout) bindings[1], (SliderView) bindings[6], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[18], (TextView) bindings[15], (TextView) bindings[21], (TextView) bindings[20], (TextView) bindings[8]);
        this.dirtyFlags = -1L;
        // Clears the tag that put the container in slot 1.
        this.sliderContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Leaves the flag at 1L with a rebind queued, so hasPendingBindings is true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
