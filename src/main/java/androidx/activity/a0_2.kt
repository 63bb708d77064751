package androidx.activity

import android.view.View
import android.view.Window

internal interface a0_2 {
    fun a(window: Window)

    /**
     * Arguments are positional: two k0_2 values, a Window, a View, two Booleans.
     */
    fun b(
        backEvent: k0_2,
        swipeEdge: k0_2,
        touchY: Window,
        touchX: View,
        isInApp: Boolean,
        state: Boolean
    )
}
