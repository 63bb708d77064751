/*
 * Holds typed references to the ten child views of the chat input layout, whose root is a
 * ConstraintLayout. inflate() inflates the layout detached, adds it to the parent itself when
 * asked, and hands the root to bind(). bind() looks up each child by id in a fixed order and
 * either builds the binding or throws, so a returned instance has every field set. Callers read
 * the public final fields directly, and getRoot() supplies the view to place in a hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

/**
 * Instances come only from bind(), because the constructor is private and is called only after
 * every lookup has succeeded.
 */
public final class ChatInputBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot(). bind() casts the passed view to ConstraintLayout, so a root of
     * another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatImageButton micButton;

    @NonNull
    public final AppCompatImageButton clearButton;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final LinearLayoutCompat optionsRow;

    @NonNull
    public final LinearLayout promptContainer;

    @NonNull
    public final RecyclerView suggestionList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView hintText;

    private ChatInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageButton micButton,
            @NonNull AppCompatImageButton clearButton, @NonNull EditText inputField,
            @NonNull LinearLayoutCompat optionsRow, @NonNull LinearLayout promptContainer,
            @NonNull RecyclerView suggestionList, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.micButton = micButton;
        this.clearButton = clearButton;
        this.inputField = inputField;
        this.optionsRow = optionsRow;
        this.promptContainer = promptContainer;
        this.suggestionList = suggestionList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false still lets the inflater apply the parent's
        // layout params to the root. Whether the root is attached is left to the flag below.
        View root = inflater.inflate(LayoutIds.chatInput, parent, false);
        // Adds the root as the parent's last child only when asked. Otherwise the caller attaches
        // getRoot() later.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookup and validation live in bind(), so inflate() fails in the same way bind() does
        // when a view is missing.
        return bind(root);
    }

    @NonNull
    public static ChatInputBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Assigning id before each search is what lets the code after the block name the failing
        // view. Once one view is missing, no later view is searched.
        missingId: {
            id = ResourceIds.resId2131362066;
            // findChildViewById searches below the root, not the root itself. The cast assumes the
            // view with this id has the declared widget type; a mismatch throws ClassCastException
            // instead of reaching the missing-view path.
            AppCompatImageButton backButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362083;
            AppCompatImageButton micButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (micButton == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362092;
            AppCompatImageButton clearButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362340;
            EditText inputField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362977;
            LinearLayoutCompat optionsRow = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (optionsRow == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362986;
            LinearLayout promptContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (promptContainer == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363475;
            RecyclerView suggestionList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (suggestionList == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363742;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363765;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363767;
            TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views. Arguments are positional, so
            // swapping two same-typed ones, such as titleText and hintText, would compile but bind
            // the wrong widgets.
            return new ChatInputBinding((ConstraintLayout) rootView, backButton, micButton,
                    clearButton, inputField, optionsRow, promptContainer, suggestionList, titleText,
                    subtitleText, hintText);
        }
        // getResourceName turns the int id into its package:type/name form for the message, and
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
