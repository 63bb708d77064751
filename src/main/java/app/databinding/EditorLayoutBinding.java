/*
 * Exposes the editor layout's input field, clear and search icons, two linear containers and
 * message text, and inflates that layout through the data binding library. inflate takes no
 * parent: inflateWithComponent always passes a null root and attachToRoot false to
 * inflateInternal. The result is a detached view, and the root layout parameters written in the
 * layout are not applied by the inflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.LayoutIds;

public abstract class EditorLayoutBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final EditText inputField;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final TextView messageText;

    protected EditorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText inputField
        , ImageView clearIcon
        , ImageView searchIcon
        , LinearLayout leftContainer
        , LinearLayout rightContainer
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.inputField = inputField;
            this.clearIcon = clearIcon;
            this.searchIcon = searchIcon;
            this.leftContainer = leftContainer;
            this.rightContainer = rightContainer;
            this.messageText = messageText;
    }

    public static @NonNull EditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component may be null; it is forwarded as is.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull EditorLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Because the parent is null, the caller must attach the returned root view itself, for
        // example with addView, before it appears on screen.
        return ViewDataBinding.<EditorLayoutBinding>inflateInternal(inflater, LayoutIds.editorLayout, null, false, component);
    }
}
