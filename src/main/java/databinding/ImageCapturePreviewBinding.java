/*
 * Binds the panel that shows a photo just taken, with back and done controls. inflate builds
 * image_capture_preview and hands its root to bind. bind can also wrap an existing subtree, which
 * is how ImageCaptureBinding reaches this panel through its previewLayout view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrino.artimindchatbox.R;

/**
 * View binding of the camera screen's preview of the photo just taken, with back and done.
 */
public final class ImageCapturePreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView capturedImage;
    @NonNull
    public final TextView txtBack;
    @NonNull
    public final TextView txtDone;

    private ImageCapturePreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView capturedImage, @NonNull TextView txtBack, @NonNull TextView txtDone) {
        this.rootView = rootView;
        this.capturedImage = capturedImage;
        this.txtBack = txtBack;
        this.txtDone = txtDone;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageCapturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCapturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the root take the parent's layout params
        // while inflate still returns the root itself. Because attaching is done by hand
        // afterwards, attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.image_capture_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCapturePreviewBinding bind(@NonNull View rootView) {
        ImageView capturedImage = ViewBindings.findChildViewById(rootView, R.id.capturedImage);
        TextView txtBack = ViewBindings.findChildViewById(rootView, R.id.txtBack);
        TextView txtDone = ViewBindings.findChildViewById(rootView, R.id.txtDone);
        // All three lookups happen first. One combined check then throws NullPointerException
        // without naming which view is missing.
        if (capturedImage == null || txtBack == null || txtDone == null) {
            throw new NullPointerException("Missing required view in image_capture_preview");
        }
        // The cast throws ClassCastException if the view given to bind is not a FrameLayout.
        return new ImageCapturePreviewBinding((FrameLayout) rootView, capturedImage, txtBack, txtDone);
    }
}
