/*
 * Binds the collection screen's layout. A static table maps five child ids to slots 1 to 5.
 * mapBindings fills a six-slot array from it, with the root in slot 0. The private constructor
 * passes the back button, the SmartTabLayout indicator, the ViewPager2 and two Group views to
 * ActivityVslCollectionBinding in that slot order. executeBindings writes nothing to the views, so
 * the dirty flag only marks a pending rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout;

import app.core.ViewIds;
import app.databinding.ActivityVslCollectionBinding;

/** The binding of vsl_fitting_activity_collection, the layout of VslCollectionActivity. */
public class VslFittingActivityCollectionBindingImpl extends ActivityVslCollectionBinding {

    /**
     * Built once in the static block below; its numbers are the array indexes that the super call
     * reads, one per view.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        // view id -> index in the bindings array; slot 0 is the root, so 6 is the highest slot plus one.
        SparseIntArray map = new SparseIntArray();
        viewsWithIds = map;
        map.put(ViewIds.btnBack, 1);
        map.put(ViewIds.indicator, 2);
        map.put(ViewIds.viewPager, 3);
        map.put(ViewIds.groupHasConnect, 4);
        map.put(ViewIds.groupNoConnect, 5);
    }

    public VslFittingActivityCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // To add a view, put a new entry in the table, raise this count by one and add a matching
        // argument at that index in the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private VslFittingActivityCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 are both cast to Group, so swapping their ids in the table would swap the
        // two fields silently, with no cast error. A view missing from the layout gives a null
        // field.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (SmartTabLayout) bindings[2], (ViewPager2) bindings[3], (Group) bindings[4], (Group) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
