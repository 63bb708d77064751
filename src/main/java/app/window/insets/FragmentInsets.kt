/*
 * Pads a view by the system bar insets on its top and/or bottom edge each time insets are
 * dispatched to it, and switches the fragment's activity window between light and dark status and
 * navigation bar icons.
 */
package app.window.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

fun Fragment.applyWindowInsets(targetView: View, applyTop: Boolean, applyBottom: Boolean) {
    ViewCompat.setOnApplyWindowInsetsListener(targetView) { view, insets ->
        applyPaddingInsets(applyTop, applyBottom, view, insets)
    }
}

fun applyPaddingInsets(applyTop: Boolean, applyBottom: Boolean, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    // Inset values replace the current top or bottom padding rather than adding to it; an edge
    // that is not selected, and both sides, keep their current padding.
    view.setPadding(
        view.paddingLeft,
        if (applyTop) systemInsets.top else view.paddingTop,
        view.paddingRight,
        if (applyBottom) systemInsets.bottom else view.paddingBottom
    )
    // The insets are returned unchanged, so they are not consumed here.
    return insets
}

fun Fragment.setSystemBarsLightMode(
    lightMode: Boolean
) {
    val window = requireActivity().window
    val decorView = window.decorView
    WindowInsetsControllerCompat(window, decorView).run {
        isAppearanceLightStatusBars = lightMode
        isAppearanceLightNavigationBars = lightMode
    }
}
