/*
 * Binds the main prompt screen, whose root is a RelativeLayout, to typed view fields held by the
 * parent binding class, with no bound variables. The public constructor has mapBindings fill a
 * 29-slot array in which slots 3 to 28 come from the id table. Slots 0 to 2 are not in the table:
 * slot 0 becomes the root layout, slot 1 a FrameLayout passed to the parent, and slot 2 an
 * included layout that ShimmerBinding.bind wraps when it is present. Once every field is set, the
 * constructor tags the root and marks the binding dirty, and only executeBindings clears the
 * dirty-flag word again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class MainScreenBinding3 extends PromptSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedViews = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 3 because slots 0, 1 and 2 are not listed in this table.
        sViewsWithIds.put(ResourceIds.promptLayout, 3);
        sViewsWithIds.put(ResourceIds.promptImage, 4);
        sViewsWithIds.put(ResourceIds.promptScrollView, 5);
        sViewsWithIds.put(ResourceIds.promptContainer, 6);
        sViewsWithIds.put(ResourceIds.positivePromptView, 7);
        sViewsWithIds.put(ResourceIds.keywordExpandView, 8);
        sViewsWithIds.put(ResourceIds.headerLayout, 9);
        sViewsWithIds.put(ResourceIds.headerStartIcon, 10);
        sViewsWithIds.put(ResourceIds.headerTitleText, 11);
        sViewsWithIds.put(ResourceIds.headerSubtitleText, 12);
        sViewsWithIds.put(ResourceIds.headerEndIcon, 13);
        sViewsWithIds.put(ResourceIds.optionLayout, 14);
        sViewsWithIds.put(ResourceIds.optionIcon, 15);
        sViewsWithIds.put(ResourceIds.optionTitleText, 16);
        sViewsWithIds.put(ResourceIds.optionValueText, 17);
        sViewsWithIds.put(ResourceIds.mainButton, 18);
        sViewsWithIds.put(ResourceIds.mainButtonText, 19);
        sViewsWithIds.put(ResourceIds.listIcon, 20);
        sViewsWithIds.put(ResourceIds.primaryList, 21);
        sViewsWithIds.put(ResourceIds.secondaryList, 22);
        sViewsWithIds.put(ResourceIds.bottomLayout, 23);
        sViewsWithIds.put(ResourceIds.loadingAnimation, 24);
        sViewsWithIds.put(ResourceIds.bottomTitleText, 25);
        sViewsWithIds.put(ResourceIds.bottomHintText, 26);
        sViewsWithIds.put(ResourceIds.bottomInfoText, 27);
        sViewsWithIds.put(ResourceIds.actionButton, 28);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final ShimmerBinding includedBinding;
    // dirty flag
    private long mDirtyFlags = -1L;
    public MainScreenBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size: the highest slot, 28 for actionButton, plus one.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludedViews, sViewsWithIds));
    }
    private MainScreenBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent constructor's order, not slot order; the first argument
        // is slot 18, and the FrameLayout from unlisted slot 1 comes fifth.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[28]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (com.elrino.artimindchatbox.classes.us.text2image.widget.KeywordExpandView) bindings[8]
            , (com.elrino.artimindchatbox.classes.india.widget.InPositivePromptView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
        );
        // Clears the view tag on this parent field now that mapping is done.
        this.frameContainer.setTag(null);
        // Slot 0 is the root layout; this class stores it because the parent constructor takes no
        // argument for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2 may be null, so the included binding is created only when a view was found there
        // and otherwise stays null, as its Nullable annotation allows.
        Object includedBindingView = bindings[2];
        this.includedBinding = (includedBindingView != null) ? ShimmerBinding.bind((View) includedBindingView) : null;
        setRootTag(root);
        // Called last, once every field above is assigned, because invalidateAll() is overridden in this
        // class.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so running the bindings only resets the flags to 0.
            this.mDirtyFlags = 0;
        }
    }
    /**
     * Returns true until executeBindings() runs, because the flags start at -1 (all bits set).
     */
    @Override
    public boolean hasPendingBindings() {
        // Only this class's own flag word is checked; the pending state of includedBinding is not
        // consulted.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks a rebind as pending; requestRebind asks the library to run
            // executeBindings, which clears the word.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
