/*
 * Declares the shared base for a camera screen binding: final public fields for the top and bottom
 * bars, the back and switch buttons, a title, a CameraX PreviewView and the binding of an included
 * filter layout. A concrete subclass finds these views and passes them in through the protected
 * constructor. The constructor only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CameraBinding extends NoVariablesBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ConstraintLayout topBar;
    @NonNull
    public final ImageButton switchButton;
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final PreviewView previewView;
    /**
     * Holds the binding object of an included layout rather than a view, so callers reach its
     * views through this object.
     */
    @NonNull
    public final ConstraintItemBinding effectFilter;
    
    protected CameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton, ConstraintLayout topBar, ImageButton switchButton
        , ConstraintLayout bottomBar, TextView titleText, PreviewView previewView, ConstraintItemBinding effectFilter
    ) {
        // Passes the component, root and local field count to the superclass unchanged, before the
        // view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.topBar = topBar;
        this.switchButton = switchButton;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.previewView = previewView;
        this.effectFilter = effectFilter;
    }

}
