/*
 * Robolectric test with native graphics that a CountdownView with its snow icon on can still
 * measure, lay out and draw after being removed from and re-added to a parent. It makes no
 * assertions: the test passes if none of these steps throws.
 */
package com.elrino.artimindchatbox.widget

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CountdownViewTest {

    @Test
    fun snowCountdownDrawsAgainAfterItIsDetachedAndReattached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity).also(activity::setContentView)
        val countdown = CountdownView(activity, Robolectric.buildAttributeSet().build())
        // The icon is switched on before the first attach, so both attaches run with it on.
        countdown.setShouldShowSnowIcon(true)

        // A list that recycles the row, or a fragment that comes back, detaches and reattaches it.
        parent.addView(countdown)
        parent.removeView(countdown)
        parent.addView(countdown)

        // UNSPECIFIED with size 0 lets the view choose its own measured size.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        countdown.measure(spec, spec)
        countdown.layout(0, 0, countdown.measuredWidth, countdown.measuredHeight)
        // The view draws into an offscreen bitmap of its measured size. A crash in the re-attached
        // drawing path fails the test.
        countdown.draw(Canvas(Bitmap.createBitmap(countdown.measuredWidth, countdown.measuredHeight, Bitmap.Config.ARGB_8888)))
    }
}
