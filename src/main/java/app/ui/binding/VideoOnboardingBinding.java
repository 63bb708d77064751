/*
 * Binds a video onboarding screen with a VideoView, a RecyclerView, text views and a button, none
 * driven by expressions. mapBindings places seventeen mapped views plus the root into eighteen
 * slots. The private constructor passes the seventeen views to VideoBinding in that class's
 * parameter order and keeps slot 0 as the ConstraintLayout root. The dirty flag is the only state:
 * invalidateAll sets it during construction, hasPendingBindings reads it, and executeBindings
 * resets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;

public class VideoOnboardingBinding extends VideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 17 are each taken by exactly one id. The ids for slots 13 to 17 are the same
        // ones PackSplashBinding maps, though the slot numbers there differ.
        sViewsWithIds.put(ResourceIds.resId2131364048, 1);
        sViewsWithIds.put(ResourceIds.resId2131364057, 2);
        sViewsWithIds.put(ResourceIds.resId2131362276, 3);
        sViewsWithIds.put(ResourceIds.resId2131362567, 4);
        sViewsWithIds.put(ResourceIds.resId2131362645, 5);
        sViewsWithIds.put(ResourceIds.resId2131363688, 6);
        sViewsWithIds.put(ResourceIds.resId2131363570, 7);
        sViewsWithIds.put(ResourceIds.resId2131363687, 8);
        sViewsWithIds.put(ResourceIds.resId2131363686, 9);
        sViewsWithIds.put(ResourceIds.resId2131363685, 10);
        sViewsWithIds.put(ResourceIds.resId2131363699, 11);
        sViewsWithIds.put(ResourceIds.resId2131363533, 12);
        sViewsWithIds.put(ResourceIds.resId2131362091, 13);
        sViewsWithIds.put(ResourceIds.resId2131363841, 14);
        sViewsWithIds.put(ResourceIds.resId2131363045, 15);
        sViewsWithIds.put(ResourceIds.resId2131363977, 16);
        sViewsWithIds.put(ResourceIds.resId2131363932, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public VideoOnboardingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 18 is root slot 0 plus slots 1 to 17; raising the highest slot in sViewsWithIds means
        // raising this number too.
        this(component, root, mapBindings(component, root, 18, sIncludes, sViewsWithIds));
    }
    private VideoOnboardingBinding(DataBindingComponent component, View root, Object[] viewBindings) {
        // Slots 7 and 2 are cast only to View, so any view class fits there. The other slots must
        // match their cast, or construction fails with ClassCastException.
        super(component, root, 0
            , (Button) viewBindings[13]
            , (ImageView) viewBindings[3]
            , (ImageView) viewBindings[4]
            , (ImageView) viewBindings[5]
            , (LinearLayout) viewBindings[15]
            , (RecyclerView) viewBindings[12]
            , (View) viewBindings[7]
            , (TextView) viewBindings[10]
            , (TextView) viewBindings[9]
            , (TextView) viewBindings[8]
            , (TextView) viewBindings[6]
            , (TextView) viewBindings[11]
            , (TextView) viewBindings[14]
            , (TextView) viewBindings[17]
            , (TextView) viewBindings[16]
            , (VideoView) viewBindings[1]
            , (View) viewBindings[2]
            );
        this.rootLayout = (ConstraintLayout) viewBindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks a full rebind; requestRebind then schedules executeBindings instead
                // of running it immediately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
