/*
 * Binds a checkbox row layout into the fields CheckboxRowBinding declares. The public constructor
 * has ViewDataBinding.mapBindings fill a ten-slot array, placing the nine views that have IDs in
 * slots 1 to 9 through viewIdToIndex. The private constructor casts each slot to its view type and
 * passes the results up in the parameter order the superclass expects, keeping slot 0 as its own
 * root field. With no variables to bind, the three overrides only read or write dirtyFlags under
 * this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class CheckRowBinding extends CheckboxRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includeIds = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        // Slots 1 to 9 are used with no gaps, and slot 0 is taken by the root, so a new view needs
        // index 10 and a larger count in the mapBindings call.
        viewIdToIndex.put(ResourceIds.resId2131362677, 1);
        viewIdToIndex.put(ResourceIds.resId2131363745, 2);
        viewIdToIndex.put(ResourceIds.resId2131363048, 3);
        viewIdToIndex.put(ResourceIds.resId2131363804, 4);
        viewIdToIndex.put(ResourceIds.resId2131362141, 5);
        viewIdToIndex.put(ResourceIds.resId2131363060, 6);
        viewIdToIndex.put(ResourceIds.resId2131363803, 7);
        viewIdToIndex.put(ResourceIds.resId2131363863, 8);
        viewIdToIndex.put(ResourceIds.resId2131363973, 9);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so the binding reports pending work until the first executeBindings sets it to
     * 0.
     */
    private long dirtyFlags = -1L;

    public CheckRowBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,
                view, 10, includeIds, viewIdToIndex));
    }

    private CheckRowBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The slot order differs from the parameter order; for example, slot 5 is the checkbox
        // passed first and slot 1 the image passed second. A slot swapped here fails at run time
        // with a ClassCastException only where the types differ.
        super(bindingComponent, view, 0
                , (AppCompatCheckBox) bindings[5]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared, after mapBindings has read it.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Called after every field is set, since it requests a rebind of this binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing is bound, so a binding pass only marks the state clean.
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
