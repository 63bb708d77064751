/*
 * Binds the content layout in three steps. A static id table covers slots 3 to 16 of a
 * seventeen-slot array, mapBindings walks the inflated tree into that array, and the private
 * constructor casts the slots into ContentBinding's fields. Slot 2 holds a container that gets its
 * own IncludedBinding when present. dirtyFlags is the only mutable state, and it is read and
 * written under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ViewIds;

public class ContentBindingImpl extends ContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts outerIncludes;

    @Nullable
    private static final SparseIntArray outerViewsWithIds;


    @NonNull
    private final ConstraintLayout rootLayout;


    /**
     * Null whenever mapBindings left slot 2 empty.
     */
    @Nullable
    private final IncludedBinding includedBinding;

    private long dirtyFlags = -1L;

    static {
        outerIncludes = null;

        // view id -> index in the bindings array
        SparseIntArray map = new SparseIntArray();
        outerViewsWithIds = map;
        map.put(ViewIds.contentBackground, 3);
        map.put(ViewIds.imageView, 4);
        map.put(ViewIds.contentIconFour, 5);
        map.put(ViewIds.contentIconOne, 6);
        map.put(ViewIds.contentIconTwo, 7);
        map.put(ViewIds.contentIconSix, 8);
        map.put(ViewIds.contentIconFive, 9);
        map.put(ViewIds.divider, 10);
        map.put(ViewIds.contentSeparatorOne, 11);
        map.put(ViewIds.contentIconThree, 12);
        map.put(ViewIds.contentInfoText, 13);
        map.put(ViewIds.contentNameText, 14);
        map.put(ViewIds.contentFrameOne, 15);
        map.put(ViewIds.contentOverlay, 16);
    }

    public ContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: 0 is the root, 1 holds frameTwo, 2 holds the included container, and 3
        // to 16 come from outerViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, outerIncludes, outerViewsWithIds));
    }

    private ContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order; for example contentFrameOne maps to 15 and becomes
        // frameOne, while divider maps to 10 and becomes separatorTwo.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[7], (View) bindings[3], (FrameLayout) bindings[15], (FrameLayout) bindings[1], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[5], (ImageView) bindings[4], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[8], (View) bindings[16], (TextView) bindings[14], (TextView) bindings[13], (View) bindings[11], (View) bindings[10]);
        // frameTwo comes from slot 1, which has no id entry, and its tag is cleared once the
        // reference is stored.
        this.frameTwo.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        Object container = bindings[2];
        // The included container is bound only when it exists, so a layout without it yields a
        // null includedBinding instead of calling bind on null.
        this.includedBinding = container != null ? IncludedBinding.bind((View) container) : null;
        setRootTag(root);
        // invalidateAll() comes after every field, including includedBinding, is assigned.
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
