package androidx.activity

import android.view.View
import android.view.Window

internal interface a0_2 {
    fun a(window: Window)

    /**
     * Arguments are positional: two SystemBarStyle values, a Window, a View, two Booleans.
     */
    fun b(
        backEvent: SystemBarStyle,
        swipeEdge: SystemBarStyle,
        touchY: Window,
        touchX: View,
        isInApp: Boolean,
        state: Boolean
    )
}
