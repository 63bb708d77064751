/*
 * Binds a thirty-four-slot text-to-image screen layout and passes its editor, image, seek bar,
 * text and info views to Text2ImageBindingBase. Slot 0 is the root, and every other slot, 1 to 33,
 * is found through the id map, with no includes. It declares no variables and no local fields, so
 * the rebind cycle only sets and clears one flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.classes.us.text2image.widget.InfoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ResourceIds;

public class Text2ImageBinding extends Text2ImageBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDE_INFO;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Replaced by 1L when the constructor calls invalidateAll; zero means no rebind is pending.
     */
    private long dirtyFlags = -1L;

    public Text2ImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 34 is the slot count, one more than the highest index in VIEW_ID_MAP; every mapped index
        // must stay below it to fit the array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 34, INCLUDE_INFO, VIEW_ID_MAP));
    }

    private Text2ImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order: the
        // second is slot 6, the third slot 7 and the fourth slot 1. Slots 2 and 5 are cast to
        // MaterialTextView and slots 16 and 20 to SimpleDraweeView, so the layout must use those
        // view types at those ids or the cast throws ClassCastException.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[6], (EditText) bindings[7], (ImageView) bindings[1], (ImageView) bindings[27], (SimpleDraweeView) bindings[16], (SimpleDraweeView) bindings[20], (ImageView) bindings[25], (ImageView) bindings[28], (ImageView) bindings[26], (ImageView) bindings[30], (ImageView) bindings[3], (ImageView) bindings[32], (ImageView) bindings[29], (ImageView) bindings[17], (ImageView) bindings[21], (RelativeLayout) bindings[15], (RelativeLayout) bindings[19], (SeekBar) bindings[11], (SeekBar) bindings[24], (SeekBar) bindings[13], (MaterialTextView) bindings[2], (TextView) bindings[18], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[14], (MaterialTextView) bindings[5], (TextView) bindings[22], (TextView) bindings[23], (TextView) bindings[31], (TextView) bindings[12], (InfoView) bindings[33], (MaterialDivider) bindings[4]);
        // Clears the tag mapBindings used to find this view, so it does not stay on the live view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view's tag so it can be looked up from the view later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock keeps a concurrent invalidateAll from being lost; there is
        // nothing else to bind.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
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
        INCLUDE_INFO = null;
        // Each id maps to one slot; an id may also appear in another binding's map, such as
        // resId2131363807 at slot 5 in the onboarding map, since each map applies only to its own
        // layout.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.resId2131362599, 1);
        VIEW_ID_MAP.put(ResourceIds.resId2131363807, 2);
        VIEW_ID_MAP.put(ResourceIds.resId2131362656, 3);
        VIEW_ID_MAP.put(ResourceIds.resId2131364068, 4);
        VIEW_ID_MAP.put(ResourceIds.resId2131363912, 5);
        VIEW_ID_MAP.put(ResourceIds.resId2131362257, 6);
        VIEW_ID_MAP.put(ResourceIds.resId2131362339, 7);
        VIEW_ID_MAP.put(ResourceIds.resId2131363859, 8);
        VIEW_ID_MAP.put(ResourceIds.resId2131363906, 9);
        VIEW_ID_MAP.put(ResourceIds.resId2131363889, 10);
        VIEW_ID_MAP.put(ResourceIds.resId2131363561, 11);
        VIEW_ID_MAP.put(ResourceIds.resId2131363966, 12);
        VIEW_ID_MAP.put(ResourceIds.resId2131363563, 13);
        VIEW_ID_MAP.put(ResourceIds.resId2131363910, 14);
        VIEW_ID_MAP.put(ResourceIds.resId2131363505, 15);
        VIEW_ID_MAP.put(ResourceIds.resId2131362625, 16);
        VIEW_ID_MAP.put(ResourceIds.resId2131362694, 17);
        VIEW_ID_MAP.put(ResourceIds.resId2131363832, 18);
        VIEW_ID_MAP.put(ResourceIds.resId2131363509, 19);
        VIEW_ID_MAP.put(ResourceIds.resId2131362626, 20);
        VIEW_ID_MAP.put(ResourceIds.resId2131362695, 21);
        VIEW_ID_MAP.put(ResourceIds.resId2131363942, 22);
        VIEW_ID_MAP.put(ResourceIds.resId2131363956, 23);
        VIEW_ID_MAP.put(ResourceIds.resId2131363562, 24);
        VIEW_ID_MAP.put(ResourceIds.resId2131362628, 25);
        VIEW_ID_MAP.put(ResourceIds.resId2131362640, 26);
        VIEW_ID_MAP.put(ResourceIds.resId2131362610, 27);
        VIEW_ID_MAP.put(ResourceIds.resId2131362639, 28);
        VIEW_ID_MAP.put(ResourceIds.resId2131362683, 29);
        VIEW_ID_MAP.put(ResourceIds.resId2131362641, 30);
        VIEW_ID_MAP.put(ResourceIds.resId2131363957, 31);
        VIEW_ID_MAP.put(ResourceIds.resId2131362662, 32);
        VIEW_ID_MAP.put(ResourceIds.resId2131364033, 33);
    }
}
