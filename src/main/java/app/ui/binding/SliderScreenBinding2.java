/*
 * Binds a slider screen layout without data binding: bind looks up each required child view by ID
 * under the given root, in a fixed order. On success it builds an instance that holds them as
 * public final fields, with getRoot returning the root ConstraintLayout. The first lookup that
 * returns null ends the search, and its ID's resource name goes into a NullPointerException, so
 * callers get either a complete binding or an exception. No state is kept beyond these view
 * references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.artimindchatbox.widget.SliderView;
import com.google.android.material.button.MaterialButton;

import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so getRoot is the only method the interface requires; nothing here
 * observes changes or rebinds.
 */
public final class SliderScreenBinding2 implements ViewBinding {

    /**
     * Private and reached only through getRoot; it is the same object as containerLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final Group groupOne;
    @NonNull
    public final Group groupTwo;
    @NonNull
    public final Group groupThree;
    @NonNull
    public final Group groupFour;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final AppCompatImageView thumbnail;
    @NonNull
    public final SliderView slider;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Not found by ID: bind casts the root view itself, so this field and getRoot return the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View spacer;
    /**
     * Private, so instances come only from bind, which checks every looked-up argument for null
     * first.
     */
    private SliderScreenBinding2(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView closeButton,
            @NonNull MaterialButton actionButton, @NonNull Group groupOne, @NonNull Group groupTwo,
            @NonNull Group groupThree, @NonNull Group groupFour, @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
            @NonNull AppCompatImageView thumbnail, @NonNull SliderView slider, @NonNull ImageView arrowIcon,
            @NonNull LottieAnimationView animationView, @NonNull LinearLayout contentLayout,
            @NonNull ConstraintLayout containerLayout, @NonNull TextView titleText, @NonNull View spacer) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.groupThree = groupThree;
        this.groupFour = groupFour;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.thumbnail = thumbnail;
        this.slider = slider;
        this.arrowIcon = arrowIcon;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Requires rootView to be a ConstraintLayout containing every listed ID; a root of another
     * type throws ClassCastException at the cast that follows the content_layout lookup.
     */
    @NonNull
    public static SliderScreenBinding2 bind(@NonNull View rootView) {
        // Declared outside the block so that, after a break, it still holds the ID whose lookup
        // failed.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with one
        // break, skipping the remaining lookups and the constructor call.
        missingId: {
            // Each ID is stored in id before its lookup; moving a lookup ahead of its assignment
            // would report the wrong view in the error message.
            id = ResourceIds.close_button;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view with that ID exists there.
            AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = ResourceIds.action_button;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = ResourceIds.group_one;
            Group groupOne = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupOne == null) {
                break missingId;
            }
            id = ResourceIds.group_two;
            Group groupTwo = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupTwo == null) {
                break missingId;
            }
            id = ResourceIds.group_three;
            Group groupThree = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupThree == null) {
                break missingId;
            }
            id = ResourceIds.group_four;
            Group groupFour = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupFour == null) {
                break missingId;
            }
            id = ResourceIds.icon_one;
            ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }
            id = ResourceIds.icon_two;
            ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }
            id = ResourceIds.icon_three;
            ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }
            id = ResourceIds.icon_four;
            ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }
            id = ResourceIds.thumbnail;
            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            id = ResourceIds.slider;
            SliderView slider = (SliderView) ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }
            id = ResourceIds.arrow_icon;
            ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }
            id = ResourceIds.animation_view;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = ResourceIds.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            // The root itself is the container, so no lookup or null check is needed; this cast
            // happens before title_text and spacer are checked.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;
            id = ResourceIds.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.spacer;
            // No cast here, since only the base View type is needed.
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            return new SliderScreenBinding2((ConstraintLayout) rootView, closeButton, actionButton,
                    groupOne, groupTwo, groupThree, groupFour, iconOne, iconTwo, iconThree,
                    iconFour, thumbnail, slider, arrowIcon, animationView, contentLayout,
                    containerLayout, titleText, spacer);
        }
        // Reached only after a break; getResourceName turns the saved ID into its
        // package:type/entry name, so the message names the missing view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals a layout that lacks a required view; no binding is
        // returned in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
