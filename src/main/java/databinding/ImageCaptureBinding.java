/*
 * Binds the camera screen of the photo picker. inflate builds image_capture, and bind collects the
 * viewfinder, the capture controls and the nested preview. The preview is itself an
 * ImageCapturePreviewBinding, built from the previewLayout view only after all outer views are
 * found, so one binding reaches both the live camera and the photo-review panel.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrino.artimindchatbox.R;

/**
 * View binding of the photo picker's camera screen: the viewfinder, its controls and the preview of the photo taken.
 */
public final class ImageCaptureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final PreviewView viewFinder;
    @NonNull
    public final LinearLayout captureControls;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView btnCapture;
    @NonNull
    public final TextView btnSwitchLen;
    /**
     * A nested binding over the previewLayout subtree, whose views sit in the same tree as this
     * binding's own.
     */
    @NonNull
    public final ImageCapturePreviewBinding previewLayout;

    private ImageCaptureBinding(@NonNull FrameLayout rootView, @NonNull PreviewView viewFinder, @NonNull LinearLayout captureControls, @NonNull TextView tvCancel, @NonNull TextView btnCapture, @NonNull TextView btnSwitchLen, @NonNull ImageCapturePreviewBinding previewLayout) {
        this.rootView = rootView;
        this.viewFinder = viewFinder;
        this.captureControls = captureControls;
        this.tvCancel = tvCancel;
        this.btnCapture = btnCapture;
        this.btnSwitchLen = btnSwitchLen;
        this.previewLayout = previewLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's root rather than the
        // parent. Attaching is done by hand afterwards, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.image_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCaptureBinding bind(@NonNull View rootView) {
        PreviewView viewFinder = ViewBindings.findChildViewById(rootView, R.id.viewFinder);
        LinearLayout captureControls = ViewBindings.findChildViewById(rootView, R.id.captureControls);
        TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tvCancel);
        TextView btnCapture = ViewBindings.findChildViewById(rootView, R.id.btnCapture);
        TextView btnSwitchLen = ViewBindings.findChildViewById(rootView, R.id.btnSwitchLen);
        View previewLayoutView = ViewBindings.findChildViewById(rootView, R.id.previewLayout);
        // All six lookups run before this single check. The message does not say which view is
        // missing, and any one absent aborts the whole bind.
        if (viewFinder == null || captureControls == null || tvCancel == null || btnCapture == null || btnSwitchLen == null || previewLayoutView == null) {
            throw new NullPointerException("Missing required view in image_capture");
        }
        // Reached only after the outer check passes. It then checks capturedImage, txtBack and
        // txtDone under previewLayoutView and casts that view to FrameLayout, so bind fails here
        // if previewLayout is not such a layout.
        ImageCapturePreviewBinding previewLayout = ImageCapturePreviewBinding.bind(previewLayoutView);
        return new ImageCaptureBinding((FrameLayout) rootView, viewFinder, captureControls, tvCancel, btnCapture, btnSwitchLen, previewLayout);
    }
}
