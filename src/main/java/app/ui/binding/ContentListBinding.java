/*
 * Holds direct references to eleven views of a LinearLayout-rooted content-list layout, found once
 * by id so callers skip repeated lookups. inflate builds the layout from LayoutIds.contentList and
 * hands its root to bind. bind looks up every required child under that root, throws if any is
 * absent, and passes them all to the private constructor. Unlike the data-binding classes beside
 * it, it keeps no dirty state and schedules no rebinds; the fields are fixed after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

/**
 * Binding class for content list layouts
 */
public final class ContentListBinding implements ViewBinding {

    /**
     * The layout's top view, returned by getRoot; it is the same view passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton nextButton;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final LinearLayoutCompat actionBar;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private ContentListBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton backButton,
            @NonNull ImageButton nextButton,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull LinearLayoutCompat actionBar,
            @NonNull RelativeLayout headerLayout,
            @NonNull RecyclerView primaryList,
            @NonNull RecyclerView secondaryList,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.actionBar = actionBar;
        this.headerLayout = headerLayout;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Satisfies ViewBinding so callers can add the whole layout through getRoot, with the return
     * type narrowed to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // Inflates with attachToRoot false so the returned view is the layout's own root, not the
        // parent; the parent is still passed so the root's layout parameters are resolved against
        // it.
        View view = inflater.inflate(
                LayoutIds.contentList, parent, false);
        // When attach is true, parent must be non-null because addView is called on it. Attaching
        // here, rather than inside inflate, keeps view pointing at the layout root that bind
        // needs.
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks children in a fixed order and stops at the first missing one, so the exception names
     * only that first id. For example, if the layout has the back button but lacks the
     * forward-button id, the first lookup succeeds and the second throws with the forward button's
     * resource name.
     */
    @NonNull
    public static ContentListBinding bind(@NonNull View rootView) {
        // Reused for each lookup so that the error message always carries the id that just failed.
        int viewId;
        
        // Back button
        viewId = ResourceIds.backButton;
        // findChildViewById searches the descendants of rootView by id and returns null when none
        // matches; the check below turns that null into an exception.
        ImageButton backButton = ViewBindings.findChildViewById(
                rootView, viewId);
        if (backButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(viewId));
        }

        // Next button
        viewId = ResourceIds.forwardButton;
        ImageButton nextButton = ViewBindings.findChildViewById(
                rootView, viewId);
        if (nextButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(viewId));
        }

        // First image
        viewId = ResourceIds.firstImage;
        ImageView firstImage = ViewBindings.findChildViewById(
                rootView, viewId);
        if (firstImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(viewId));
        }

        // Second image
        viewId = ResourceIds.secondImage;
        ImageView secondImage = ViewBindings.findChildViewById(
                rootView, viewId);
        if (secondImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(viewId));
        }

        // Action bar
        viewId = ResourceIds.actionBar;
        LinearLayoutCompat actionBar = ViewBindings.findChildViewById(
                rootView, viewId);
        if (actionBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(viewId));
        }

        // Header layout
        viewId = ResourceIds.headerLayout;
        RelativeLayout headerLayout = ViewBindings.findChildViewById(
                rootView, viewId);
        if (headerLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(viewId));
        }

        // Primary list
        viewId = ResourceIds.primaryList;
        RecyclerView primaryList = ViewBindings.findChildViewById(
                rootView, viewId);
        if (primaryList == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(viewId));
        }

        // Secondary list
        viewId = ResourceIds.secondaryList;
        RecyclerView secondaryList = ViewBindings.findChildViewById(
                rootView, viewId);
        if (secondaryList == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(viewId));
        }

        // Title text
        viewId = ResourceIds.contentTitle;
        TextView titleText = ViewBindings.findChildViewById(
                rootView, viewId);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(viewId));
        }

        // Subtitle text
        viewId = ResourceIds.subtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(
                rootView, viewId);
        if (subtitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(viewId));
        }

        // Footer text
        viewId = ResourceIds.footerText;
        TextView footerText = ViewBindings.findChildViewById(
                rootView, viewId);
        if (footerText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(viewId));
        }

        // The cast requires the layout root to be a LinearLayout; any other root type fails here
        // with ClassCastException, after all children were found.
        return new ContentListBinding(
                (LinearLayout) rootView,
                backButton,
                nextButton,
                firstImage,
                secondImage,
                actionBar,
                headerLayout,
                primaryList,
                secondaryList,
                titleText,
                subtitleText,
                footerText
        );
    }
}
