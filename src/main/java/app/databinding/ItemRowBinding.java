/*
 * Holds direct references to the four child views of the item_row layout, so callers reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind looks up
 * each required id in turn. It either wraps the views, with the root cast to FrameLayout, or
 * throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.artimindchatbox.R;

/** Binding of item_row, a found object in the remove-object list: its crop, caption and state marks. */
public final class ItemRowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivThumb;
    @NonNull
    public final TextView tvCaption;
    @NonNull
    public final View viewSelected;
    @NonNull
    public final View viewDisable;

    private ItemRowBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivThumb,
        @NonNull TextView tvCaption, @NonNull View viewSelected, @NonNull View viewDisable) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
        this.tvCaption = tvCaption;
        this.viewSelected = viewSelected;
        this.viewDisable = viewDisable;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when asked to attach, so the parent's layout
        // params still reach the root and the add happens explicitly below. A null parent with
        // attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path, with id
        // still holding the id that was being looked up. Only the success path returns from inside
        // the block.
        missingId: {
            id = R.id.ivThumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }
            id = R.id.tvCaption;
            TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
            if (tvCaption == null) {
                break missingId;
            }
            id = R.id.viewSelected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }
            id = R.id.viewDisable;
            View viewDisable = ViewBindings.findChildViewById(rootView, id);
            if (viewDisable == null) {
                break missingId;
            }
            // The layout's root must be a FrameLayout; a root of any other type throws
            // ClassCastException here.
            return new ItemRowBinding((FrameLayout) rootView, ivThumb, tvCaption, viewSelected, viewDisable);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // For example, a layout without tvCaption reports the tvCaption id's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
