package host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.prefs.EnhancePreferences
import app.prefs3.RemoveObjectPreferences
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The host's start command (tools/start.sh): starts the app as Android does, from the launcher
 * intent of the manifest with the real Application, runs the main looper, follows the activities
 * the app starts and finishes, and after the start and after each step saves the screen as a PNG
 * and prints the texts it shows; the AI backend stand-in runs beside it. Steps come from START_STEPS, separated by ';':
 * tap:Text, tapid:id_name, type:id_name=text, back, wait:ms, and allow / deny, which answer the pending permission
 * request as the user's tap on the system dialog would. With START_BOUNDS set it prints each shown view's place and size too.
 * Not a test: Surefire runs it only when asked for by name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
open class StartApp {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val out = File(System.getenv("START_OUT") ?: "target/start")
    private var shot = 0
    /** Permission requests not answered yet: the activity that asked and the system dialog's intent. */
    private val permissionRequests = ArrayList<Pair<Activity, Intent>>()

    @Test
    open fun start() {
        out.mkdirs()
        // The AI backend stand-in (its address goes to the app's ai.backend.url setting), and the service key that
        // the remote config would hand the app and the expand, enhance and remove-object tools, each through the
        // store its remote-config code writes (the fetch fails here), so the AI calls are made.
        aibackend.AiBackendServer.start()
        val key = "key-from-remote-config"
        com.elrino.artimindchatbox.utils.AppPreferences.getInstance().setServiceApiKey(key)
        preferences.EditPreferences(app).setServiceApiKey(key)
        EnhancePreferences(app).setApiKey(key)
        RemoveObjectPreferences(app).apiKey = key
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        println("start: ${launch.component!!.className} (Application ${app.javaClass.name})")
        open(launch)
        settle(15_000)
        show("start")
        for (step in steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> click(find { it is TextView && it.text.toString().trim() == arg } ?: find { it is TextView && it.text.toString().contains(arg, true) }, step)
                "tapid" -> click(find { idName(it) == arg }, step)
                "type" -> arg.split('=', limit = 2).let { (id, text) -> (find { idName(it) == id } as? EditText ?: error("$step: no field")).setText(text) }
                "back" -> top()?.onBackPressedDispatcherOrActivity()
                "allow", "deny" -> answerPermissions(verb == "allow", step)
                "wait" -> settle(arg.toLong())
                else -> error("unknown step $step")
            }
            settle(if (verb == "wait") 0 else 3_000)
            show(step)
        }
    }

    protected open val steps: String get() = System.getenv("START_STEPS") ?: ""

    private fun Activity.onBackPressedDispatcherOrActivity() {
        if (this is androidx.activity.ComponentActivity) onBackPressedDispatcher.onBackPressed() else onBackPressed()
    }

    /** Grants or refuses the last pending request's permissions and hands the dialog's result to the activity that asked. */
    private fun answerPermissions(grant: Boolean, step: String) {
        val (activity, request) = permissionRequests.removeLastOrNull() ?: error("$step: no permission request is pending")
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        if (grant) shadowOf(app).grantPermissions(*names) else shadowOf(app).denyPermissions(*names)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        println("$step: ${names.joinToString()} for ${activity.javaClass.name}")
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { result }))
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        top()?.let { stack.last().pause().stop() }
        println("activity: ${type.name}")
        stack.add(Robolectric.buildActivity(type, intent).setup())
    }

    /** Runs the main looper for [ms] of app time (background threads run meanwhile), following the activities started and finished. */
    private fun settle(ms: Long) {
        var left = ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
            roots().takeIf { roots -> roots.any { it.isDirty } }?.let { draw(it) }
            left -= 50
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) permissionRequests.add(top()!! to next)
                if (next.component == null) println("intent outside the app: $next") else open(next)
            }
            for (done in stack.filter { it.get().isFinishing || it.get().isDestroyed }) {
                val wasTop = done === stack.last()
                stack.remove(done)
                if (!done.get().isDestroyed) (if (wasTop) done.pause().stop() else done).destroy()
                println("finished: ${done.get().javaClass.name}")
                if (wasTop) stack.lastOrNull()?.restart()?.resume()
            }
        } while (left > 0)
    }

    protected fun roots(): List<View> {
        val roots = ArrayList<View>()
        top()?.window?.decorView?.let { roots.add(it) }
        (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView?.let { roots.add(it) }
        return roots
    }

    private fun find(match: (View) -> Boolean): View? {
        fun walk(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) walk(v.getChildAt(i))?.let { return it }
            return v.takeIf(match)
        }
        return roots().asReversed().firstNotNullOfOrNull { walk(it) }
    }

    private fun click(view: View?, step: String) {
        var v: View = view ?: error("$step: nothing on screen matches")
        while (!v.isClickable && v.parent is View) v = v.parent as View
        press(v, step)
    }

    /** Clicks [control], the clickable view that [step] names. */
    protected open fun press(control: View, step: String) {
        control.performClick()
    }

    protected fun idName(v: View): String? =
        if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    protected open fun show(label: String) {
        val activity = top()
        println("== screen after $label: ${activity?.javaClass?.name ?: "no activity"}")
        val roots = roots()
        for (root in roots) {
            fun walk(v: View, depth: Int) {
                if (v.visibility != View.VISIBLE) return
                if (bounds) println("  ".repeat(depth + 1) + "${v.javaClass.simpleName} ${idName(v).orEmpty()} " +
                    IntArray(2).also { v.getLocationInWindow(it) }.let { "${it[0]},${it[1]} ${v.width}x${v.height}" })
                if (v is TextView) {
                    val text = v.text?.toString()?.trim().orEmpty().ifEmpty { (v as? EditText)?.hint?.toString()?.let { "($it)" }.orEmpty() }
                    if (text.isNotEmpty()) println("  " + (idName(v)?.let { "[$it] " } ?: "") + text.replace('\n', ' '))
                }
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
            }
            walk(root, 0)
        }
        if (roots.isEmpty()) return
        val file = File(out, "screen-%02d.png".format(shot++))
        file.outputStream().use { draw(roots).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  png: ${file.path}")
    }

    private val bounds = System.getenv("START_BOUNDS") != null
    private var frame: Bitmap? = null

    /**
     * Draws the windows into one frame, as the display does once they are invalidated (Robolectric draws none), so
     * drawables that run by the clock from their first draw, such as Fresco's fade-in of a loaded image, run.
     */
    private fun draw(roots: List<View>): Bitmap {
        val w = roots[0].width.coerceAtLeast(1)
        val h = roots[0].height.coerceAtLeast(1)
        val bitmap = frame?.takeIf { it.width == w && it.height == h } ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { frame = it }
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (r in roots) {
            canvas.save()
            canvas.translate(((w - r.width) / 2).toFloat(), ((h - r.height) / 2).toFloat())
            r.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }
}
