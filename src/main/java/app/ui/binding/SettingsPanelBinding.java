/*
 * Data-binding class for a settings panel with a ConstraintLayout root, a recycler, four option
 * texts and further images, texts and views. The constructor takes the 18-slot array from one
 * mapBindings walk, casts each slot for the superclass, keeps the root in its own field, clears
 * its layout tag, registers itself on the root and requests a first pass; executeBindings only
 * clears the dirty flags, as nothing in the layout is bound.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;

public class SettingsPanelBinding extends DialogBinding2 {

    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 17, one per child ID. The optionText IDs are stored from 4 down to 1 in slots 6,
     * 8, 9 and 10, and the constructor reads 10, 9, 8, 6, so the superclass receives optionText1
     * to optionText4 in order.
     */
    @Nullable private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ResourceIds.settingsTopView, 1);
        viewIdMap.put(ResourceIds.settingsBottomView, 2);
        viewIdMap.put(ResourceIds.settingsIconImage, 3);
        viewIdMap.put(ResourceIds.settingsCloseImage, 4);
        viewIdMap.put(ResourceIds.settingsInfoImage, 5);
        viewIdMap.put(ResourceIds.optionText4, 6);
        viewIdMap.put(ResourceIds.settingsDividerView, 7);
        viewIdMap.put(ResourceIds.optionText3, 8);
        viewIdMap.put(ResourceIds.optionText2, 9);
        viewIdMap.put(ResourceIds.optionText1, 10);
        viewIdMap.put(ResourceIds.settingsSummaryText, 11);
        viewIdMap.put(ResourceIds.settingsRecycler, 12);
        viewIdMap.put(ResourceIds.settingsActionButton, 13);
        viewIdMap.put(ResourceIds.settingsMessageText, 14);
        viewIdMap.put(ResourceIds.settingsOptionsLayout, 15);
        viewIdMap.put(ResourceIds.settingsFooterText, 16);
        viewIdMap.put(ResourceIds.settingsHintText, 17);
    }

    @NonNull private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set, so the binding reads as pending until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    public SettingsPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }

    private SettingsPanelBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[13], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[15], (RecyclerView) bindings[12], (View) bindings[7], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[17], (TextView) bindings[16], (View) bindings[1], (View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    /**
     * True between invalidateAll and the next executeBindings; read under the same lock that
     * writes the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
