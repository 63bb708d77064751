/*
 * Finds four required text views under a LinearLayout root and wraps them, throwing when any of
 * them is absent. inflate() loads the row layout and hands it to bind(), which looks the labels up
 * in a fixed order and stops at the first one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FourTextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    private FourTextRowBinding(@NonNull LinearLayout rootLayout, @NonNull TextView label1,
                               @NonNull TextView label2, @NonNull TextView label3,
                               @NonNull TextView label4) {
        this.rootLayout = rootLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    @NonNull
    public static FourTextRowBinding bind(@NonNull View rootView) {
        // labelId always holds the ID last searched, so the exception after the nested checks
        // names exactly the view that was not found. For example, if rowLabel and rowCaption
        // resolve but rowSubtitle does not, the message names rowSubtitle and rowTitle is never
        // looked up.
        int labelId = ResourceIds.rowLabel;
        TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, labelId);
        if (label1 != null) {
            labelId = ResourceIds.rowCaption;
            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, labelId);
            if (label2 != null) {
                labelId = ResourceIds.rowSubtitle;
                TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, labelId);
                if (label3 != null) {
                    labelId = ResourceIds.rowTitle;
                    TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, labelId);
                    if (label4 != null) {
                        // The cast assumes the root is a LinearLayout; any other root type throws
                        // ClassCastException here.
                        return new FourTextRowBinding((LinearLayout) rootView, label1, label2, label3, label4);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(labelId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FourTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FourTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so that the returned view is the row itself, not
        // the parent, which bind() needs as its root; attaching is done by hand afterwards.
        View root = inflater.inflate(LayoutIds.fourTextRow, parent, false);
        // Passing true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
