/*
 * Binds a profile header layout to ProfileHeaderBinding: a ConstraintLayout root holding an
 * avatar, an overlay view and a name text. The root itself becomes the superclass's header layout
 * field, so no separate root field is kept here. With no variables bound, the dirty flag only
 * marks whether the scheduled rebind has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ResourceIds;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProfileBinding extends ProfileHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.avatarImage, 1);
        viewIds.put(ResourceIds.overlayView, 2);
        viewIds.put(ResourceIds.nameText, 3);
    }

    private long dirtyFlags;

    public ProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: the root in slot 0 and the three mapped ids in slots 1 to 3.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIds));
    }

    private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The overlay in slot 2 is passed last as a plain View, after the name text in slot 3.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (SimpleDraweeView) bindings[1], (TextView) bindings[3], (View) bindings[2]);
        this.dirtyFlags = -1L;
        // The root is reached through the superclass field; its layout tag is cleared before this
        // binding is stored on it.
        this.headerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
