/*
 * Binds a two-slot view tree to LottieBinding3: the root LinearLayout and one LottieAnimationView
 * found by id. Pending rebinds are tracked with a single flag under this object's lock, which
 * invalidateAll sets, executeBindings clears and hasPendingBindings reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;

public class LottieCardBinding4 extends LottieBinding3 {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    private long mDirtyFlags;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // The only id lookup, which places the animation view at slot 1.
        sparseIntArray.put(ResourceIds.resId2131363090, 1);
    }

    public LottieCardBinding4(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size 2 covers slot 0 (the root) and slot 1.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, includes, viewsWithIds));
    }

    private LottieCardBinding4(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (LottieAnimationView) bindings[1]);
        // Every bit is set until invalidateAll replaces the value with 1.
        this.mDirtyFlags = -1;

        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing else needs updating, since there are no variables and no included bindings.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Scheduled from outside the lock; executeBindings later clears the flag.
        requestRebind();
    }
}
