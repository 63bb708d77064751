/*
 * Concrete binding for a card layout under a constraint layout root: a frame, an icon, a drawee
 * photo, four texts and an included shimmer layout. The public constructor has the data binding
 * library collect nine views into an array and wraps the included layout in its own binding. It
 * then passes everything to the superclass in that class's parameter order. With no layout
 * variables, binding work reduces to setting and clearing a dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.resources2.ResourceIds;

public class PhotoDraweeBinding extends DraweeCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ResourceIds.layoutShimmer, 2);
        viewIdMap.put(ResourceIds.imagePreview, 3);
        viewIdMap.put(ResourceIds.textTitle, 4);
        viewIdMap.put(ResourceIds.textDescription, 5);
        viewIdMap.put(ResourceIds.textLabel, 6);
        viewIdMap.put(ResourceIds.textCaption, 7);
        viewIdMap.put(ResourceIds.imageIcon, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public PhotoDraweeBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Nine slots are requested: the root at 0, seven ids from the map at 2 to 8, and slot 1,
        // which has no entry in the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private PhotoDraweeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root,0,
                (FrameLayout) bindings[1]
                , (ImageView) bindings[8]
                , (SimpleDraweeView) bindings[3]
                , bindings[2] != null ? ShimmerLoadingBinding.bind((View) bindings[2]) : null
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                );
        this.root.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
