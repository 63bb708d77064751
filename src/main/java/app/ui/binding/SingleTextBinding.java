/*
 * Holds a view binding for a FrameLayout root with one required TextView; inflateWithParent builds
 * the view, and bind looks up the text view by id and fails if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class SingleTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView textView;

    private SingleTextBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens through addView, so
        // attachToParent true with a null parent throws a NullPointerException.
        View root = inflater.inflate(LayoutIds.layoutSingleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ResourceIds.resId2131363844);
        if (textView != null) {
            return new SingleTextBinding((FrameLayout) rootView, textView);
        }
        // The exception message names the missing id's resource name; the FrameLayout cast above
        // throws ClassCastException for any other root type.
        String resourceName = rootView.getResources().getResourceName(ResourceIds.resId2131363844);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
