/*
 * Inflates the picker screen's layout and checks that it has a fragment container. Both inflate
 * overloads end in bind, which looks the container up under the given root and passes both views
 * to the private constructor, so every instance holds a non-null container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrino.artimindchatbox.R;

/**
 * View binding of the photo picker's screen: the frame its picker and camera fragments go in.
 */
public final class ActivityPickerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityPickerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand afterwards. With
        // attachToParent true the caller must pass a non-null parent, since parent.addView is
        // called on it.
        View root = inflater.inflate(R.layout.activity_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPickerBinding bind(@NonNull View rootView) {
        // bind searches only under rootView and throws if the id is not found there. The root must
        // itself be a FrameLayout, or the cast below fails with ClassCastException.
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view in activity_picker");
        }
        return new ActivityPickerBinding((FrameLayout) rootView, fragmentContainer);
    }
}
