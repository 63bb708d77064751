/*
 * Holds the category layout's FrameLayout root and the RecyclerView inside it. Both inflate
 * overloads end in bind, which finds the list by id, throws if it is absent and casts the root, so
 * a binding exists only once both views are in place.
 */
package databinding;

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

/** View binding of layout/category: its root and the views the code reads. */
public final class CategoryBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    private CategoryBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given. The parent still lends its layout
        // params, and inflate returns the layout's own root instead of the parent, which is what
        // bind needs. Attaching is then done by hand, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryBinding bind(@NonNull View rootView) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        return new CategoryBinding((FrameLayout) rootView, recyclerView);
    }
}
