/*
 * Maps the crop screen layout into CropScreenBinding: a toolbar, a crop card and view, four option
 * rows, two icon-and-text buttons and a footer. mapBindings fills a twenty-slot array from the
 * view tree, and the private constructor casts each slot to the type the superclass expects. The
 * dirty flag drives the rebind cycle; with no bound variables, executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ResourceIds;

import com.elvalia.croppylib.cropview.CropView;

public class CropScreenBinding2 extends CropScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Ids map to slots 1 to 19; slot 0 is the root ConstraintLayout.
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.toolbarLayout, 1);
        viewIds.put(ResourceIds.toolbarIcon, 2);
        viewIds.put(ResourceIds.toolbarTitle, 3);
        viewIds.put(ResourceIds.contentLayout, 4);
        viewIds.put(ResourceIds.cropCard, 5);
        viewIds.put(ResourceIds.cropView, 6);
        viewIds.put(ResourceIds.cropContainer, 7);
        viewIds.put(ResourceIds.optionsLayout, 8);
        viewIds.put(ResourceIds.firstOptionLayout, 9);
        viewIds.put(ResourceIds.secondOptionLayout, 10);
        viewIds.put(ResourceIds.thirdOptionLayout, 11);
        viewIds.put(ResourceIds.fourthOptionLayout, 12);
        viewIds.put(ResourceIds.primaryButtonLayout, 13);
        viewIds.put(ResourceIds.primaryButtonIcon, 14);
        viewIds.put(ResourceIds.primaryButtonText, 15);
        viewIds.put(ResourceIds.secondaryButtonLayout, 16);
        viewIds.put(ResourceIds.secondaryButtonIcon, 17);
        viewIds.put(ResourceIds.secondaryButtonText, 18);
        viewIds.put(ResourceIds.footerText, 19);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public CropScreenBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 20 is the nineteen mapped ids plus the root; an id missing from the inflated layout
        // leaves a null slot, which the casts pass on unchanged.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 20, includes, viewIds));
    }

    private CropScreenBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order differs from slot order, e.g. the crop card in slot 5 comes before the
        // crop view in slot 6. Swapping two slots of different types throws ClassCastException,
        // and swapping two of the same type silently mixes up fields.
        super(bindingComponent, view, 0, (CardView) bindings[5], (CropView) bindings[6], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[16], (ImageView) bindings[2], (ImageView) bindings[14], (ImageView) bindings[17], (LinearLayout) bindings[9], (LinearLayout) bindings[12], (LinearLayout) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[8], (TextView) bindings[3], (TextView) bindings[19], (TextView) bindings[15], (TextView) bindings[18]);
        // -1L marks every bit dirty until invalidateAll narrows it to 1L below.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view so the library can later find it from
        // that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The lock keeps this write and the read in hasPendingBindings consistent across
            // threads.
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
