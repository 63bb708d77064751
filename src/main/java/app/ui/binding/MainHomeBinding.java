/*
 * Binds the home screen layout: a ConstraintLayout root with twenty-one identified views,
 * including header texts, banner and prompt areas, a chat entry card, a SliderView and a footer.
 * mapBindings fills a 22-slot array with the root in slot 0 and the ids in slots 1 to 21 in the
 * order of the static map. The private constructor passes slots 1 to 21 to the superclass in that
 * class's parameter order and keeps slot 0 itself. It then clears the root's tag and tags the root
 * with this binding. invalidateAll sets the dirty flag, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.SliderView;

import app.resources2.ResourceIds;

public class MainHomeBinding extends ChatHomeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout root;

    static {
        // Each id gets one slot from 1 to 21. The highest index plus the root slot gives the array
        // size of 22.
        sViewsWithIds.put(ResourceIds.homeTitleText, 1);
        sViewsWithIds.put(ResourceIds.homeSubtitleText, 2);
        sViewsWithIds.put(ResourceIds.homeHeaderText, 3);
        sViewsWithIds.put(ResourceIds.backImage, 4);
        sViewsWithIds.put(ResourceIds.featureCard, 5);
        sViewsWithIds.put(ResourceIds.bannerLayout, 6);
        sViewsWithIds.put(ResourceIds.promptLayout, 7);
        sViewsWithIds.put(ResourceIds.bannerImage, 8);
        sViewsWithIds.put(ResourceIds.promptContainer, 9);
        sViewsWithIds.put(ResourceIds.promptTitleText, 10);
        sViewsWithIds.put(ResourceIds.promptHintText, 11);
        sViewsWithIds.put(ResourceIds.chatEntryLayout, 12);
        sViewsWithIds.put(ResourceIds.chatCard, 13);
        sViewsWithIds.put(ResourceIds.bannerSlider, 14);
        sViewsWithIds.put(ResourceIds.actionText, 15);
        sViewsWithIds.put(ResourceIds.footerLayout, 16);
        sViewsWithIds.put(ResourceIds.footerIcon, 17);
        sViewsWithIds.put(ResourceIds.footerImage, 18);
        sViewsWithIds.put(ResourceIds.footerText, 19);
        sViewsWithIds.put(ResourceIds.footerContainer, 20);
        sViewsWithIds.put(ResourceIds.footerCaptionText, 21);
    }

    public MainHomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MainHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The superclass parameter order is not the slot order. It starts with the action text
            // from slot 15, then the banner layout from slot 6, and ends with the title texts from
            // slots 1 and 2. Adding or moving an id means updating both this list and the map
            // above.
            super(bindingComponent, root, 0
            , (TextView) bindings[15]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[16]
            , (CardView) bindings[13]
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            , (ImageView) bindings[18]
            , (ImageView) bindings[17]
            , (CardView) bindings[5]
            , (LinearLayout) bindings[20]
            , (ConstraintLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (SliderView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[21]
            , (TextView) bindings[3]
            , (TextView) bindings[19]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        // Slot 0 is the root. It is kept here instead of in the superclass, and its mapping tag is
        // cleared before setRootTag tags it.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a rebind, which clears the flag through
        // executeBindings.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Any nonzero value counts as pending, including the -1 the flag holds before the
                // constructor's invalidateAll runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
