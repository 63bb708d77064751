package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

/**
 * Binds the included toolbar layout: its back button and title.
 */
public final class ContentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView toolbarTitle;

    private ContentBinding(@NonNull View rootView, @NonNull ImageView backButton, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ResourceIds.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new ContentBinding(rootView, backButton, toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
