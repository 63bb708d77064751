/*
 * Wraps a layout whose root is a FrameLayout and exposes six child views as fields, found by id
 * without data binding. inflate builds the view tree and hands it to bind. bind looks up each
 * required id in turn and either constructs the binding or throws, naming the first id it could
 * not find. The binding holds no state beyond these view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class ListWithDividerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialDivider divider;

    private ListWithDividerBinding(@NonNull FrameLayout rootView,
                                   @NonNull ImageView iconImage,
                                   @NonNull LinearLayout contentLayout,
                                   @NonNull RecyclerView itemList,
                                   @NonNull ConstraintLayout container,
                                   @NonNull MaterialTextView titleText,
                                   @NonNull MaterialDivider divider) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.container = container;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListWithDividerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates with attach set to false, so parent supplies the layout params while attaching
        // is left to the explicit addView below. If attachToParent is true, parent must be
        // non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(LayoutIds.list_with_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListWithDividerBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the exception after the block can name the
        // view that was missing.
        int id;
        // Every failed lookup breaks out of this labeled block, skipping the constructor call and
        // falling through to the throw. Reaching the return means all six views were found.
        missingId: {
            id = ResourceIds.resId2131362599;
            ImageView iconImage = (ImageView) ViewBindings
                    .findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = ResourceIds.resId2131362984;
            LinearLayout contentLayout = (LinearLayout) ViewBindings
                    .findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = ResourceIds.resId2131363485;
            RecyclerView itemList = (RecyclerView) ViewBindings
                    .findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            id = ResourceIds.resId2131363631;
            ConstraintLayout container = (ConstraintLayout) ViewBindings
                    .findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = ResourceIds.resId2131363807;
            MaterialTextView titleText = (MaterialTextView) ViewBindings
                    .findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.resId2131364068;
            MaterialDivider divider = (MaterialDivider) ViewBindings
                    .findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so a root of any other class throws
            // ClassCastException even when every child is present.
            return new ListWithDividerBinding((FrameLayout) rootView, iconImage, contentLayout,
                    itemList, container, titleText, divider);
        }
        // id still holds the value set just before the failing lookup. For example, if the
        // RecyclerView is absent, the message carries that id's resource name, and the lookups for
        // container, titleText and divider never run.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
