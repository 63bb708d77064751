/*
 * Binds the category item layout, whose only read view is the style list. Both inflate overloads
 * end in bind, which finds the list under the root or throws naming the missing ID. bind then
 * passes both views to the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.artimindchatbox.R;

/** View binding of layout/item_category: its root and the views the code reads. */
public final class ItemCategoryBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecyclerView styleList;

    private ItemCategoryBinding(@NonNull FrameLayout root, @NonNull RecyclerView styleList) {
        this.root = root;
        this.styleList = styleList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added only when asked, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryBinding bind(@NonNull View rootView) {
        RecyclerView styleList = ViewBindings.findChildViewById(rootView, R.id.styleList);
        if (styleList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.styleList));
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new ItemCategoryBinding((FrameLayout) rootView, styleList);
    }
}
