/*
 * Binds a ConstraintLayout offer screen with images, texts, a continue button, a CountdownView and
 * one included layout whose binding sits in slot 1 of an 18-slot array built by mapBindings.
 * Unlike the sibling bindings, it passes a local field count of 1. It also forwards invalidation,
 * pending checks and execution to the included binding, footer, so the two are rebound together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.artimindchatbox.widget.CountdownView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class CountdownBinding extends ResultScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The include is declared on the view in slot 0, the root; its binding goes into slot 1
        // and is built from the layout ID given, while slots 2 to 17 come from viewsWithIds.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        includes.setIncludes(0, new String[]{"layout_feature_iap_v2"}, new int[]{1}, new int[]{LayoutIds.layout_feature_iap_v2});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.offer_image, 2);
        viewsWithIds.put(ResourceIds.offer_heading_text, 3);
        viewsWithIds.put(ResourceIds.offer_content_layout, 4);
        viewsWithIds.put(ResourceIds.offer_subheading_text, 5);
        viewsWithIds.put(ResourceIds.offer_body_text, 6);
        viewsWithIds.put(ResourceIds.continue_button, 7);
        viewsWithIds.put(ResourceIds.offer_features_layout, 8);
        viewsWithIds.put(ResourceIds.offer_button_text, 9);
        viewsWithIds.put(ResourceIds.offer_detail_text, 10);
        viewsWithIds.put(ResourceIds.offer_caption_text, 11);
        viewsWithIds.put(ResourceIds.countdown_view, 12);
        viewsWithIds.put(ResourceIds.offer_timer_label, 13);
        viewsWithIds.put(ResourceIds.offer_icon, 14);
        viewsWithIds.put(ResourceIds.primary_text, 15);
        viewsWithIds.put(ResourceIds.offer_footnote_text, 16);
        viewsWithIds.put(ResourceIds.leading_icon, 17);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;
    public CountdownBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    private CountdownBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds a binding object rather than a view, so it is cast to StatsGridBinding;
        // every other argument is a view cast to its widget type.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[7]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[17]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            , (CountdownView) bindings[12]
            , (StatsGridBinding) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks footer as contained in this binding, so its own rebind requests go through this
        // one instead of being scheduled separately.
        setContainedBinding(footer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs footer's pending bindings right after clearing this binding's flags, so one pass
        // updates both.
        androidx.databinding.ViewDataBinding.executeBindingsOn(footer);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in footer also counts, so a caller waiting on this binding does not miss
        // the included layout's changes.
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses 2 rather than the 1 used by the zero-field bindings here, leaving bit 0 clear;
            // footer is then invalidated as well before a single rebind is requested.
            dirtyFlags = 2;
        }
        footer.invalidateAll();
        requestRebind();
    }

}
