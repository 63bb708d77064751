/*
 * Keeps direct references to the thumbnail and name views of the item_style layout, whose root
 * must be a LinearLayout. The one-argument inflate delegates with no parent. The three-argument
 * inflate builds the layout, optionally adds the root to the parent, then calls bind. bind checks
 * the two ids in order and throws on the first one absent.
 */
package app.databinding;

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

import com.elrino.artimindchatbox.R;

/** View binding of layout/item_style: its root and the views the code reads. */
public final class ItemStyleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView imageThumbnail;

    @NonNull
    public final TextView textName;

    private ItemStyleBinding(@NonNull LinearLayout root, @NonNull ImageView imageThumbnail, @NonNull TextView textName) {
        this.root = root;
        this.imageThumbnail = imageThumbnail;
        this.textName = textName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the root in XML are not applied until the
        // caller adds the root to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards, so attachToParent true with a
        // null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.item_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStyleBinding bind(@NonNull View rootView) {
        ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, R.id.imageThumbnail);
        if (imageThumbnail == null) {
            // imageThumbnail is checked before textName, so a layout lacking both reports
            // imageThumbnail.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageThumbnail));
        }
        TextView textName = ViewBindings.findChildViewById(rootView, R.id.textName);
        if (textName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textName));
        }
        return new ItemStyleBinding((LinearLayout) rootView, imageThumbnail, textName);
    }
}
