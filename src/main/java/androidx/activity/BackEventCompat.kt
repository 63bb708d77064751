/*
 * Holds one back gesture's touch position, progress and swipe edge; the secondary constructor
 * fills all four values from a platform BackEvent through calls on a_2.
 */
package androidx.activity

import android.window.BackEvent

class BackEventCompat(
    private val touchX: Float,
    private val touchY: Float,
    val progress: Float,
    val swipeEdge: Int
) {

    companion object {}

    constructor(backEvent: BackEvent) : this(
        a_2.c(backEvent),
        a_2.d(backEvent),
        a_2.a(backEvent),
        a_2.b(backEvent)
    )

    /**
     * touchX and touchY are private, so this string is their only outward view.
     */
    override fun toString(): String {
        return "BackEventCompat{" +
                "touchX=" + touchX +
                ", touchY=" + touchY +
                ", progress=" + progress +
                ", swipeEdge=" + swipeEdge +
                '}'
    }

}
