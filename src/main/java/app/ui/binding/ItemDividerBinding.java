/*
 * Gives view-binding access to a list row with two icons, two text views and a divider under a
 * ConstraintLayout root. inflate builds the hierarchy without attaching it, adds it to the parent
 * when asked, and always finishes in bind. bind looks up each required child by id in a fixed
 * order. The first child that is missing stops the lookup and becomes a NullPointerException
 * naming that id's resource, so a binding is built only when all five children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

public final class ItemDividerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final MaterialTextView primaryText;

    @NonNull
    public final MaterialTextView secondaryText;

    @NonNull
    public final MaterialDivider divider;

    private ItemDividerBinding(@NonNull ConstraintLayout root, @NonNull ImageView startIcon,
            @NonNull ImageView endIcon, @NonNull MaterialTextView primaryText,
            @NonNull MaterialTextView secondaryText, @NonNull MaterialDivider divider) {
        this.root = root;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the new row root rather than the
        // parent, so bind receives the row itself even when it is added to the parent afterwards.
        View root = inflater.inflate(LayoutIds.itemDividerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDividerBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
            // id is set before each lookup so that, when the block is left early, it still holds
            // the id that was not found; for example, if startIcon exists but endIcon does not,
            // the error names endIcon's resource.
            id = ResourceIds.startIcon;
            ImageView startIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            id = ResourceIds.endIcon;
            ImageView endIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            id = ResourceIds.primaryText;
            MaterialTextView primaryText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ResourceIds.secondaryText;
            MaterialTextView secondaryText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = ResourceIds.dividerLine;
            MaterialDivider divider = (MaterialDivider) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Only the children are checked for presence; the root is cast to ConstraintLayout
            // directly.
            return new ItemDividerBinding((ConstraintLayout) rootView, startIcon, endIcon,
                    primaryText, secondaryText, divider);
        }
        // Reached only through a break, because a successful lookup returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
