/*
 * Concrete binding for a stats layout with a title, an image and four count or caption texts. The
 * constructor collects seven views by id and hands all of them, the root included, to the
 * superclass. It keeps no root field of its own and clears the tag on the inherited clRoot
 * instead. With no variables, executing bindings only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

public class ToolSettingsBinding extends StatsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ResourceIds.textCountLeft, 1);
        viewIdMap.put(ResourceIds.textCountRight, 2);
        viewIdMap.put(ResourceIds.imageStats, 3);
        viewIdMap.put(ResourceIds.textCaptionRight, 4);
        viewIdMap.put(ResourceIds.textCaptionLeft, 5);
        viewIdMap.put(ResourceIds.textStatsTitle, 6);
    }

    /**
     * invalidateAll in the constructor sets this to 1 before first use.
     */
    private long dirtyFlags = -1L;

    public ToolSettingsBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private ToolSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The order follows the superclass parameters: the root is at 0, then the title at 6, the
        // image at 3, the left count at 1, the right count at 2, the left caption at 5 and the
        // right caption at 4.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[6]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                );
        this.clRoot.setTag(null);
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
