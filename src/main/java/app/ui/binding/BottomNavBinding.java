/*
 * Maps activity_home's views into a fixed array once and hands them to MainNavBinding's
 * constructor; the dirty flag only tracks whether a rebind is still pending. Construction,
 * invalidateAll, requestRebind and executeBindings form one cycle: set the flag, schedule a
 * rebind, clear the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.resources2.ResourceIds;

/**
 * Binds activity_home to MainNavBinding. The layout has no variables, so a rebind only clears the dirty flags.
 */
public class BottomNavBinding extends MainNavBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in mapBindings's array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.bottomNav, 1);
        sViewsWithIds.put(ResourceIds.container, 2);
        sViewsWithIds.put(ResourceIds.logo, 3);
        sViewsWithIds.put(ResourceIds.contentLayout, 4);
        sViewsWithIds.put(ResourceIds.fragmentContainer, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public BottomNavBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size, five ids plus the root, so a new id with slot 6 needs this raised
        // or mapBindings writes past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BottomNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (BottomNavigationView) bindings[1],
            (FrameLayout) bindings[2],
            (ImageView) bindings[3],
            (ConstraintLayout) bindings[4],
            (FragmentContainerView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the layout root carries for mapBindings, then setRootTag stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit, because it runs before this body;
        // invalidateAll lowers the flag to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
