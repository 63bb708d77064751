/*
 * Data-binding class for a RelativeLayout-rooted screen with 33 binding slots and no variables.
 * The public constructor calls mapBindings() with the table from the static block, which sends
 * each listed id to one of slots 3 to 32. The private constructor casts the slots to widget types
 * and passes them in the order TextToImageBinding's constructor expects. It then keeps the root
 * and an optional included binding itself. Pending work is tracked by one dirty flag, which
 * invalidateAll(), hasPendingBindings() and executeBindings() share under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class Text2ImageBinding2 extends TextToImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.resId2131363064, 3);
        sViewsWithIds.put(ResourceIds.resId2131362701, 4);
        sViewsWithIds.put(ResourceIds.resId2131363029, 5);
        sViewsWithIds.put(ResourceIds.resId2131362988, 6);
        sViewsWithIds.put(ResourceIds.resId2131362687, 7);
        sViewsWithIds.put(ResourceIds.resId2131362546, 8);
        sViewsWithIds.put(ResourceIds.resId2131363629, 9);
        sViewsWithIds.put(ResourceIds.resId2131362999, 10);
        sViewsWithIds.put(ResourceIds.resId2131362996, 11);
        sViewsWithIds.put(ResourceIds.resId2131362990, 12);
        sViewsWithIds.put(ResourceIds.resId2131362172, 13);
        sViewsWithIds.put(ResourceIds.resId2131362564, 14);
        sViewsWithIds.put(ResourceIds.resId2131363741, 15);
        sViewsWithIds.put(ResourceIds.resId2131363771, 16);
        sViewsWithIds.put(ResourceIds.resId2131362571, 17);
        sViewsWithIds.put(ResourceIds.resId2131363611, 18);
        sViewsWithIds.put(ResourceIds.resId2131362676, 19);
        sViewsWithIds.put(ResourceIds.resId2131363940, 20);
        sViewsWithIds.put(ResourceIds.resId2131363939, 21);
        sViewsWithIds.put(ResourceIds.resId2131362063, 22);
        sViewsWithIds.put(ResourceIds.resId2131363896, 23);
        sViewsWithIds.put(ResourceIds.resId2131362578, 24);
        sViewsWithIds.put(ResourceIds.resId2131363521, 25);
        sViewsWithIds.put(ResourceIds.resId2131363524, 26);
        sViewsWithIds.put(ResourceIds.resId2131362253, 27);
        sViewsWithIds.put(ResourceIds.resId2131363088, 28);
        sViewsWithIds.put(ResourceIds.resId2131363917, 29);
        sViewsWithIds.put(ResourceIds.resId2131363982, 30);
        sViewsWithIds.put(ResourceIds.resId2131363902, 31);
        sViewsWithIds.put(ResourceIds.resId2131362079, 32);
    }

    @NonNull
    private final RelativeLayout mRoot;

    @Nullable
    private final ShimmerBinding mIncludedBinding;

    /**
     * -1 sets every bit. Any nonzero value makes hasPendingBindings() return true.
     */
    private long mDirtyFlags = -1L;

    public Text2ImageBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        // 33 covers slots 0 to 2 plus the 30 table entries 3 to 32, and must exceed every slot
        // number in the table.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private Text2ImageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: the slot index picks the view and the position picks the
        // superclass field. Reordering one line would therefore swap same-typed fields without a
        // compile error, for example among the six ImageView slots 8, 14, 17, 24, 4 and 19.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[22]
                , (androidx.appcompat.widget.AppCompatButton) bindings[32]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[19]
                , (com.airbnb.lottie.LottieAnimationView) bindings[7]
                , (android.widget.FrameLayout) bindings[6]
                , (com.elrino.artimindchatbox.classes.us.text2image.widget.KeywordExpandView) bindings[12]
                , (com.elrino.artimindchatbox.classes.us.text2image.widget.PositivePrompt) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (com.airbnb.lottie.LottieAnimationView) bindings[28]
                , (androidx.recyclerview.widget.RecyclerView) bindings[25]
                , (androidx.recyclerview.widget.RecyclerView) bindings[26]
                , (android.widget.RelativeLayout) bindings[18]
                , (androidx.core.widget.NestedScrollView) bindings[9]
                , (com.google.android.material.textview.MaterialTextView) bindings[15]
                , (com.google.android.material.textview.MaterialTextView) bindings[16]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[30]
                );
        // The superclass's loadingContainer gets its tag reset to null. The root's tag is reset
        // once mRoot is assigned.
        this.loadingContainer.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        // ShimmerBinding.bind() runs only when mapBindings() placed a view in slot 2.
        this.mIncludedBinding = bindings[2] != null ? ShimmerBinding.bind((android.view.View) bindings[2]) : null;
        // This runs last, after every field is set. invalidateAll() then sets the flags to 1 and calls requestRebind().
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll() and executeBindings() write under, so the check sees their latest
        // value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets 1 rather than -1. Both are nonzero, so hasPendingBindings() treats them alike.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called after the lock is released, so the rebind request is not made while this object's
        // monitor is held.
        requestRebind();
    }

    // No expressions to evaluate; only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        // After this reset, hasPendingBindings() returns false until invalidateAll() runs again.
        synchronized (this) {
                mDirtyFlags = 0L;
        }
    }
}
