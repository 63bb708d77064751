/*
 * Holds the sixteen members of the main screen layout so callers can reach them directly. They are
 * a button, an overlay frame, a content root, a constraint Group, preview and close images, a
 * toolbar, a RecyclerView, three text views, plain views for the gradient, touch area and bottom
 * bar, an EraseView, and a ButtonBinding for the panel. A subclass supplies them all to the
 * protected constructor, which first gives the component, root and local field count to
 * NoVariablesBinding, then stores each in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.beauty_full.common.removeobject.internal.ui.widgets.EraseView;

public abstract class MainScreenBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final FrameLayout overlay;

    @NonNull
    public final ConstraintLayout contentRoot;

    /**
     * group is a ConstraintLayout Group, which applies visibility changes to the views it
     * references.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * Unlike the other members, panel is typed as ButtonBinding rather than as a View subclass.
     */
    @NonNull
    public final ButtonBinding panel;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final View gradient;

    @NonNull
    public final EraseView eraseView;

    @NonNull
    public final View touchArea;

    @NonNull
    public final View bottomBar;

    protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton actionButton
        , FrameLayout overlay
        , ConstraintLayout contentRoot
        , Group group
        , ImageView previewImage
        , AppCompatImageView closeIcon
        , ButtonBinding panel
        , LinearLayout toolbar
        , RecyclerView itemList
        , TextView titleText
        , TextView subtitleText
        , TextView footerText
        , View gradient
        , EraseView eraseView
        , View touchArea
        , View bottomBar
    ) {
        // The superclass constructor must run before any field assignment, so the views are stored
        // only after NoVariablesBinding has received the root.
        super(_bindingComponent, _root, _localFieldCount);
            this.actionButton = actionButton;
            this.overlay = overlay;
            this.contentRoot = contentRoot;
            this.group = group;
            this.previewImage = previewImage;
            this.closeIcon = closeIcon;
            this.panel = panel;
            this.toolbar = toolbar;
            this.itemList = itemList;
            this.titleText = titleText;
            this.subtitleText = subtitleText;
            this.footerText = footerText;
            this.gradient = gradient;
            this.eraseView = eraseView;
            this.touchArea = touchArea;
            this.bottomBar = bottomBar;
    }

}
