/*
 * Wraps an included ad placeholder root, and when that root is itself a ShimmerFrameLayout,
 * exposes it typed so callers can reach it without a cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds an included ad placeholder: its root, which is the ad's shimmer when the layout gives one.
 */
public final class ShimmerPlaceholderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @Nullable
    public final ShimmerFrameLayout shimmerContainerNative;

    private ShimmerPlaceholderBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Any other root type yields null, so callers must check the field before use.
        this.shimmerContainerNative = rootView instanceof ShimmerFrameLayout ? (ShimmerFrameLayout) rootView : null;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
        return new ShimmerPlaceholderBinding(rootView);
    }
}
