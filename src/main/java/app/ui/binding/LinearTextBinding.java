/*
 * View binding for a LinearLayout root with a header view and a title text. inflate creates the
 * layout, attaches it if asked and hands the root to bind. bind finds both children by id and
 * throws with the resource name of the first missing one. getRoot returns the root given to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class LinearTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View header;

    @NonNull
    public final TextView titleText;

    private LinearTextBinding(@NonNull LinearLayout rootView, @NonNull View header,
        @NonNull TextView titleText) {
        this.rootView = rootView;
        this.header = header;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching so that parent's layout params apply to the
        // root while attachment stays a separate step.
        View root = inflater.inflate(LayoutIds.layout_linear_text, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // titleText is checked before header, so if both are missing the exception names
            // titleText.
            id = ResourceIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The root must be a LinearLayout; another type throws ClassCastException here.
            return new LinearTextBinding((LinearLayout) rootView, header, titleText);
        }
        // Reached only through a break, with id still holding the id of the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
