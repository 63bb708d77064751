/*
 * Binds a subscription-style panel whose root is a ConstraintLayout. It holds a header, back and
 * check images, three included checkbox items, an options container, plan texts, a continue button
 * and policy, terms and restore texts. mapBindings fills a 19-slot array. Slot 0 is the root, slot
 * 1 is filled without an entry in the id map, and slots 2 to 18 come from the ids. The private
 * constructor turns the three include slots into nested bindings, passes everything to the
 * superclass, clears the mapping tags and tags the root. The dirty flag follows the same set,
 * clear and report cycle as the other bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class SettingsBinding2 extends ActionPanelBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout root;

    static {
        // The map starts at slot 2, because slot 1 is not assigned by id: it is the
        // ConstraintLayout that mapBindings fills from the view's own binding tag. The highest
        // slot, 18, gives the array size of 19.
        sViewsWithIds.put(ResourceIds.optionItemTop, 2);
        sViewsWithIds.put(ResourceIds.optionItemMiddle, 3);
        sViewsWithIds.put(ResourceIds.optionItemBottom, 4);
        sViewsWithIds.put(ResourceIds.headerImage, 5);
        sViewsWithIds.put(ResourceIds.backImage, 6);
        sViewsWithIds.put(ResourceIds.screenTitleText, 7);
        sViewsWithIds.put(ResourceIds.optionsContainer, 8);
        sViewsWithIds.put(ResourceIds.planNameText, 9);
        sViewsWithIds.put(ResourceIds.planPriceText, 10);
        sViewsWithIds.put(ResourceIds.planPeriodText, 11);
        sViewsWithIds.put(ResourceIds.planBadgeImage, 12);
        sViewsWithIds.put(ResourceIds.planNoteText, 13);
        sViewsWithIds.put(ResourceIds.checkImage, 14);
        sViewsWithIds.put(ResourceIds.continueButton, 15);
        sViewsWithIds.put(ResourceIds.policyText, 16);
        sViewsWithIds.put(ResourceIds.termsText, 17);
        sViewsWithIds.put(ResourceIds.restoreText, 18);
    }

    public SettingsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (AppCompatButton) bindings[15]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[14]
            , (ImageView) bindings[12]
            , (bindings[2] != null) ? CheckboxItemBinding.bind((View) bindings[2]) : null
            , (bindings[3] != null) ? CheckboxItemBinding.bind((View) bindings[3]) : null
            , (bindings[4] != null) ? CheckboxItemBinding.bind((View) bindings[4]) : null
            , (LinearLayout) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[17]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
        );
        // Clears the tag on containerLayout, set from a superclass argument, so the mapping tag
        // does not stay on that view.
        this.containerLayout.setTag(null);
        // The root is kept here as well, because slot 0 is not among the superclass arguments.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a rebind; executeBindings then clears it to 0.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the end of construction until executeBindings has run, and again
            // after each invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
