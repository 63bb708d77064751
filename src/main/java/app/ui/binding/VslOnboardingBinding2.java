/*
 * Gives view-binding access to an onboarding page whose root is a ConstraintLayout with seven
 * required children, among them a custom next button and a plain separator View. Only bind is
 * offered, so the layout must be inflated elsewhere and its root passed in. bind looks up each
 * child by id in declaration order. It returns a binding when all seven are found and otherwise
 * throws a NullPointerException naming the first id that could not be found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ResourceIds;

import com.elrino.firstopen.pelletix.VslOnboardingNextButton;

public final class VslOnboardingBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final VslOnboardingNextButton nextButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private VslOnboardingBinding2(@NonNull ConstraintLayout root,
            @NonNull VslOnboardingNextButton nextButton, @NonNull ConstraintLayout container,
            @NonNull FrameLayout frame, @NonNull ImageView icon, @NonNull View separator,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        // The constructor is private, so instances come only from bind, after every child has been
        // checked for null.
        this.root = root;
        this.nextButton = nextButton;
        this.container = container;
        this.frame = frame;
        this.icon = icon;
        this.separator = separator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VslOnboardingBinding2 bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
            // Each step records its id before searching, so the error after the block names
            // exactly the missing child; when several are absent, the order of the checks decides
            // which one is reported.
            id = ResourceIds.onboardingNextButton;
            VslOnboardingNextButton nextButton = (VslOnboardingNextButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = ResourceIds.onboardingContainer;
            ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.onboardingFrame;
            FrameLayout frame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = ResourceIds.onboardingIcon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.onboardingSeparator;
            // The separator is kept as a plain View, so no cast is applied and a view of any type
            // with this id is accepted.
            View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Built only after all seven lookups succeed; the root itself is cast without any
            // check.
            return new VslOnboardingBinding2((ConstraintLayout) rootView, nextButton, container,
                    frame, icon, separator, titleText, subtitleText);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
