package photopicker.window

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** Fits the picker's screens to the system bars. */
object WindowInsetsHelper {
    /** Pads the view by the system bars' insets on the sides asked for. */
    fun applyInsets(fragment: Fragment, view: View, top: Boolean, bottom: Boolean) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, if (top) bars.top else v.paddingTop, v.paddingRight, if (bottom) bars.bottom else v.paddingBottom)
            insets
        }
    }

    /** Light or dark system bar icons for the picker's screen. */
    fun setupSystemBars(fragment: Fragment, lightIcons: Boolean) {
        val window = fragment.requireActivity().window
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = !lightIcons
            isAppearanceLightNavigationBars = !lightIcons
        }
    }
}
