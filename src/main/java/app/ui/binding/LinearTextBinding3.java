/*
 * Gives view-binding access to a LinearLayout layout that holds one required text view. inflate
 * builds the hierarchy detached, adds it to the parent when asked, and passes the new root to
 * bind. bind either returns a binding or throws a NullPointerException naming the resource of the
 * missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class LinearTextBinding3 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    private LinearTextBinding3(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearTextBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new layout root instead of the parent, which is
        // what bind needs.
        View root = inflater.inflate(LayoutIds.linearTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTextBinding3 bind(@NonNull View rootView) {
        // Holds the id being searched, so the error after the labelled block can name it.
        int id;
        // Leaves the block with the id of the required view if it is missing.
        missingId: {
            id = ResourceIds.labelText;
            TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only when the label exists; the root is then cast to LinearLayout without a
            // check.
            return new LinearTextBinding3((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
