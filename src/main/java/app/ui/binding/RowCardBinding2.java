/*
 * Binds a row card layout by plain view lookup, without data binding. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each required child by ID in a fixed
 * order, wraps one included view in a NativeAdShimmerBinding, and returns a binding only when
 * every view is found. The first absent view stops the search, and bind throws with that view's
 * resource name. The private constructor stores the views in final fields, and getRoot returns the
 * root LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class RowCardBinding2 implements androidx.viewbinding.ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    /**
     * A nested binding built over the included view in bind, not a view itself.
     */
    @NonNull
    public final NativeAdShimmerBinding thumbnailInclude;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView captionText;

    /**
     * Reached only through bind, after every view has been checked for null, so all of these
     * fields are non-null.
     */
    private RowCardBinding2(@NonNull LinearLayout rootLayout, @NonNull FrameLayout container,
            @NonNull ImageView iconImage, @NonNull AppCompatImageView thumbnailImage,
            @NonNull NativeAdShimmerBinding thumbnailInclude, @NonNull LinearLayout infoRow,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView valueText, @NonNull TextView captionText) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.iconImage = iconImage;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailInclude = thumbnailInclude;
        this.infoRow = infoRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RowCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false, so bind receives the layout's own root rather
        // than the parent. The view is then added by hand, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.layoutRowCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is bound only after any addView, so a missing child still throws after the root
        // has joined the parent.
        return bind(root);
    }

    @NonNull
    public static RowCardBinding2 bind(@NonNull View rootView) {
        // Declared outside the labelled block so the error path below can name whichever ID was
        // being looked up when the search stopped.
        int id;
        // Each step sets id, looks the view up among rootView's children, and goes on only if it
        // was found. A null at any step skips every deeper branch and reaches the break.
        missingId: {
            id = ResourceIds.resId2131362434;
            FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ResourceIds.resId2131362559;
                ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = ResourceIds.resId2131362583;
                    AppCompatImageView thumbnailImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (thumbnailImage != null) {
                        id = ResourceIds.resId2131362721;
                        // Fetched as a plain View because it is the root of an included layout
                        // that NativeAdShimmerBinding binds next.
                        View thumbnailView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (thumbnailView != null) {
                            NativeAdShimmerBinding thumbnailInclude = NativeAdShimmerBinding.bind(thumbnailView);
                            id = ResourceIds.resId2131363049;
                            LinearLayout infoRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (infoRow != null) {
                                id = ResourceIds.resId2131363908;
                                TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = ResourceIds.resId2131363911;
                                    TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                        id = ResourceIds.resId2131363926;
                                        TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (valueText != null) {
                                            id = ResourceIds.resId2131363982;
                                            TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (captionText != null) {
                                                // Reached only when all nine lookups succeed. The
                                                // root is cast to LinearLayout, so a root of any
                                                // other type throws a ClassCastException here.
                                                return new RowCardBinding2((LinearLayout) rootView,
                                                        container, iconImage, thumbnailImage,
                                                        thumbnailInclude, infoRow, titleText,
                                                        subtitleText, valueText, captionText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached whenever any lookup returned null. For example, if the title view is absent,
            // id still holds the title's ID, and that ID is the one reported below.
            break missingId;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException with the resource name appended to the message,
        // rather than returning a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
