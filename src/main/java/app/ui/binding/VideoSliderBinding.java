/*
 * Binds a twenty-two-slot video detail layout and passes its containers, card, images, list,
 * scroll view, texts and VideoView to VideoDetailBinding2. Slot 0 is the root, kept here, and
 * slots 1 to 21 are each found through the id map, with no includes. There are no variables or
 * local fields, so the rebind cycle only sets and clears one flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.ResourceIds;

public class VideoSliderBinding extends VideoDetailBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDE_INFO;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Slot 0, held so its binding tag can be cleared in the constructor.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Replaced by 1L in the constructor; zero means nothing is pending.
     */
    private long dirtyFlags = -1L;

    public VideoSliderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 22 is the slot count, one past 21, the highest index in VIEW_ID_MAP.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, INCLUDE_INFO, VIEW_ID_MAP));
    }

    private VideoSliderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example, the second
        // is slot 18 and the last is slot 9, the VideoView. Any slot whose view has a different
        // type throws ClassCastException on its cast.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[6], (CardView) bindings[8], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[20], (ImageView) bindings[10], (RoundedImageView) bindings[7], (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[17], (ImageView) bindings[16], (ImageView) bindings[15], (LinearLayout) bindings[12], (RecyclerView) bindings[21], (ScrollView) bindings[5], (TextView) bindings[3], (TextView) bindings[19], (TextView) bindings[11], (VideoView) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                // Reads the flag under the same lock that executeBindings and invalidateAll use to
                // write it.
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        // With no includes, every non-root view comes from the id map below.
        INCLUDE_INFO = null;
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.resId2131362236, 1);
        VIEW_ID_MAP.put(ResourceIds.resId2131362583, 2);
        VIEW_ID_MAP.put(ResourceIds.resId2131363680, 3);
        VIEW_ID_MAP.put(ResourceIds.resId2131362612, 4);
        VIEW_ID_MAP.put(ResourceIds.resId2131362629, 5);
        VIEW_ID_MAP.put(ResourceIds.resId2131362279, 6);
        VIEW_ID_MAP.put(ResourceIds.resId2131362657, 7);
        VIEW_ID_MAP.put(ResourceIds.resId2131362439, 8);
        VIEW_ID_MAP.put(ResourceIds.resId2131364048, 9);
        // This id also sits at slot 4 in the result layout's map; each map applies only to its own
        // layout, so the slots can differ.
        VIEW_ID_MAP.put(ResourceIds.resId2131362636, 10);
        VIEW_ID_MAP.put(ResourceIds.resId2131363863, 11);
        VIEW_ID_MAP.put(ResourceIds.resId2131363056, 12);
        VIEW_ID_MAP.put(ResourceIds.resId2131362664, 13);
        VIEW_ID_MAP.put(ResourceIds.resId2131362665, 14);
        VIEW_ID_MAP.put(ResourceIds.resId2131362671, 15);
        VIEW_ID_MAP.put(ResourceIds.resId2131362669, 16);
        VIEW_ID_MAP.put(ResourceIds.resId2131362668, 17);
        VIEW_ID_MAP.put(ResourceIds.resId2131362255, 18);
        VIEW_ID_MAP.put(ResourceIds.resId2131363698, 19);
        VIEW_ID_MAP.put(ResourceIds.resId2131362627, 20);
        VIEW_ID_MAP.put(ResourceIds.resId2131363480, 21);
    }
}
