/*
 * Gives typed access to the keyword tag row's label and remove button, either by inflating
 * item_key_tag_remove or by wrapping a view that is already inflated. inflate always inflates
 * detached and adds the view itself when asked. Both paths end in bind, which looks up each child
 * by id and throws if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

/**
 * View binding of a keyword tag in the prompt box: its text and its remove button.
 */
public final class KeyTagRemoveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView removeButton;

    private KeyTagRemoveBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull ImageView removeButton) {
        this.rootView = rootView;
        this.textView = textView;
        this.removeButton = removeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyTagRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view below means bind always gets the item's own root
        // rather than the parent that an attached inflate would return.
        View root = inflater.inflate(R.layout.item_key_tag_remove, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyTagRemoveBinding bind(@NonNull View rootView) {
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.keyTagText);
        ImageView removeButton = ViewBindings.findChildViewById(rootView, R.id.removeKeyTag);
        // The exception names the layout at once instead of leaving a null in a @NonNull field.
        if (textView == null || removeButton == null) {
            throw new NullPointerException("Missing required view in item_key_tag_remove");
        }
        return new KeyTagRemoveBinding((LinearLayout) rootView, textView, removeButton);
    }
}
