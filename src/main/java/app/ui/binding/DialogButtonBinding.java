/*
 * View binding for a dialog layout with a ConstraintLayout root, a confirm button, title and
 * message texts and a divider. inflate creates the view tree from the layout resource and passes
 * it to bind, which finds each child by ID and either returns the wrapper or throws naming the
 * first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class DialogButtonBinding implements androidx.viewbinding.ViewBinding {

    @NonNull private final ConstraintLayout rootLayout;
    @NonNull public final Button confirmButton;
    @NonNull public final TextView titleText;
    @NonNull public final TextView messageText;
    @NonNull public final View dividerView;

    private DialogButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button confirmButton, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates with attachToParent false so the returned view is the layout's own root rather than
     * parent, then adds it by hand when asked. parent must be non-null when attachToParent is
     * true, since addView is called on it; when parent is given but not attached, it still
     * supplies layout params for the root.
     */
    @NonNull
    public static DialogButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialogButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each successful lookup advances id before the next one, so if the first three children are
     * found but dividerView is not, the exception carries that ID's resource name.
     */
    @NonNull
    public static DialogButtonBinding bind(@NonNull View root) {
        int id = ResourceIds.confirmButton;
        Button confirmButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (confirmButton != null) {
            id = ResourceIds.titleText;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (titleText != null) {
                id = ResourceIds.messageText;
                TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (messageText != null) {
                    id = ResourceIds.dividerView;
                    View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (dividerView != null) {
                        return new DialogButtonBinding((ConstraintLayout) root, confirmButton, titleText, messageText, dividerView);
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
