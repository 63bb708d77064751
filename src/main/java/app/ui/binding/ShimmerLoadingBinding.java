/*
 * View binding for a loading layout whose root is a ShimmerFrameLayout containing a title, a retry
 * button, a message, a content ConstraintLayout and a footer. bind resolves every child by ID and
 * either returns a fully populated binding or throws. getRoot then returns the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources2.ResourceIds;

public final class ShimmerLoadingBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView footerText;

    private ShimmerLoadingBinding(@NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull TextView textView,
                                  @NonNull Button button, @NonNull TextView textView2,
                                  @NonNull ConstraintLayout constraintLayout,
                                  @NonNull ShimmerFrameLayout frameLayout,
                                  @NonNull TextView textView3) {
        rootView = shimmerFrameLayout;
        titleText = textView;
        retryButton = button;
        messageText = textView2;
        contentLayout = constraintLayout;
        shimmerLayout = frameLayout;
        footerText = textView3;
    }

    @NonNull
    public static ShimmerLoadingBinding bind(@NonNull View view) {
        // Lookups run in the order title, button, message, content, footer, and each one sets id
        // first. The first null falls through to the throw, so the message names only the first
        // missing view: a missing button reports shimmerButton even if the footer is missing too.
        int id = ResourceIds.shimmerTitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ResourceIds.shimmerButton;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = ResourceIds.shimmerMessage;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = ResourceIds.shimmerContent;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout != null) {
                        // The root is cast only after four lookups succeed, and it is used both as
                        // rootView and as shimmerLayout, so those two fields refer to the same
                        // object. A root that is not a ShimmerFrameLayout fails here with
                        // ClassCastException.
                        ShimmerFrameLayout frameLayout = (ShimmerFrameLayout) view;
                        id = ResourceIds.shimmerFooter;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            return new ShimmerLoadingBinding(frameLayout, textView, button, textView2, constraintLayout, frameLayout, textView3);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }
}
