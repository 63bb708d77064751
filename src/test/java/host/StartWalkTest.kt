package host

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The start walked by touch on a phone of 360 by 740 dp: each step touches the centre of its control as a finger
 * would, and on each screen every control and text shown must have a size, lie whole on the screen (or in a list
 * that scrolls) and, for a control, take a touch at its centre.
 */
@Config(qualifiers = "w360dp-h740dp")
class StartWalkTest : StartApp() {
    private val faults = ArrayList<String>()

    override val steps = "tap:Next;tap:Next;tap:Get started;tap:AI Tools;tap:AI Expand;back;tap:AI Enhance;back;tap:AI Art"

    @Test
    override fun start() {
        super.start()
        assertEquals("", faults.joinToString("\n"))
    }

    override fun press(control: View, step: String) {
        val (x, y) = centre(control)
        val root = control.rootView
        checkTouch(root, control, x, y, step)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x.toFloat(), y.toFloat(), 0))
        }
    }

    override fun show(label: String) {
        super.show(label)
        for (root in roots()) check(root, root, label, false)
    }

    private fun check(root: View, v: View, label: String, scrolls: Boolean) {
        if (v.visibility != View.VISIBLE || v.alpha == 0f) return
        val control = v.hasOnClickListeners()
        if (control || v is TextView && v.text.isNotBlank()) {
            val (x, y) = centre(v)
            when {
                v.width == 0 || v.height == 0 -> faults.add("$label: ${name(v)} is ${v.width}x${v.height} px")
                !scrolls && !wholeOnScreen(v) -> faults.add("$label: ${name(v)} is not whole on the screen")
                control && !scrolls -> checkTouch(root, v, x, y, label)
            }
        }
        val inScroller = scrolls || v is RecyclerView || v is ScrollView || v is NestedScrollView || v is HorizontalScrollView || v is AbsListView || v is ViewPager
        if (v is ViewGroup) for (i in 0 until v.childCount) check(root, v.getChildAt(i), label, inScroller)
    }

    private fun checkTouch(root: View, control: View, x: Int, y: Int, label: String) {
        val target = touched(root, x, y)
        if (!reaches(target, control)) faults.add("$label: a touch at the centre of ${name(control)} goes to ${target?.let(::name)}")
    }

    private fun centre(v: View): Pair<Int, Int> = Rect().also { v.getGlobalVisibleRect(it) }.let { it.centerX() to it.centerY() }

    /** The view that a touch at ([x], [y]) goes to: the topmost one there that takes touches, children by their Z first. */
    private fun touched(v: View, x: Int, y: Int): View? {
        if (v.visibility != View.VISIBLE || !Rect().also { v.getGlobalVisibleRect(it) }.contains(x, y)) return null
        if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt).sortedBy { it.z }.asReversed().forEach { child -> touched(child, x, y)?.let { return it } }
        return v.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun reaches(target: View?, control: View): Boolean =
        generateSequence(target) { it.parent as? View }.any { it === control }

    private fun name(v: View) = "${v.javaClass.simpleName} ${idName(v) ?: (v as? TextView)?.text ?: ""}".trim()
}
