/*
 * Binds an item layout made of a ConstraintLayout root, an inner container, two icons, a
 * rounded-corner image and two text views. The public constructor fills a seven-slot array, and
 * the private one casts each slot into the superclass. The dirty flag then tracks one pending
 * rebind, with no expressions to evaluate.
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

import com.elrino.artimindchatbox.classes.main.remove_obj.ui.RoundedCornerImageView;

import app.resources2.ResourceIds;

public class RemoveObjBinding extends RemoveObjItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These IDs take slots 1 to 6; slot 0 is the root, which makes seven slots in all.
        sViewsWithIds.put(ResourceIds.removeObjTitle, 1);
        sViewsWithIds.put(ResourceIds.removeObjImage, 2);
        sViewsWithIds.put(ResourceIds.removeObjContainer, 3);
        sViewsWithIds.put(ResourceIds.removeObjText, 4);
        sViewsWithIds.put(ResourceIds.removeObjIcon, 5);
        sViewsWithIds.put(ResourceIds.removeObjIconSecondary, 6);
    }

    private long dirtyFlags = -1L;

    public RemoveObjBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private RemoveObjBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 also goes to the superclass, as the root view field, and the rest follow the
        // superclass's order: 3, 6, 5, 2, 1, 4.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (RoundedCornerImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        // root is a superclass field, so it is already assigned when super returns.
        this.root.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1, so hasPendingBindings() returns true until executeBindings() clears it.
        invalidateAll();
    }

    /**
     * Clears the flag and writes nothing, since this binding sets no view values.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    /**
     * Right after construction dirtyFlags is 1, so this returns true; after executeBindings() it
     * is 0 and this returns false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
