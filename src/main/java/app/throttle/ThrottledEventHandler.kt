package app.throttle

import app.paywall2.ActionHandler

// Drops events that arrive within 700 ms of the last one that ran.
class ThrottledEventHandler : ActionHandler {
    @JvmField
    var lastEmitTime = 0L

    override fun runAction(event: () -> Unit) {
        if (System.currentTimeMillis() - lastEmitTime >= 700) {
            event()
            // The stamp is taken after event() returns, so a slow event lengthens the window.
            lastEmitTime = System.currentTimeMillis()
        }
    }
}
