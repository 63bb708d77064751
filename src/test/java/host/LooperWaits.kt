package host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper ([step] of its clock a round) until [condition] holds; fails once [timeoutMs] have passed. */
fun waitFor(timeoutMs: Long = 30_000, step: Duration = Duration.ZERO, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(20)
    }
}

/** The next activity [from] starts, running the main looper ([step] of its clock a round) for up to 30 s. */
fun nextStarted(from: Activity, step: Duration = Duration.ZERO): Intent? {
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        shadowOf(from).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    return null
}

/** The data binding of the activity's content view. */
fun <T : ViewDataBinding> bindingOf(activity: Activity): T =
    DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
