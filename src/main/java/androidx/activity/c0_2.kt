/*
 * Reports a fully drawn state at most once, guarding its flags with lock c: d calls
 * reportFullyDrawn only while counter d is zero and f is false, then b sets f and drains the
 * callbacks in g.
 */
package androidx.activity

import java.util.concurrent.Executor

class c0_2(
    private val executor: Executor,
    private val reportFullyDrawn: () -> Unit
) {

    private val c = Any()
    private var e = false
    private var f = false
    private val h = Runnable { d(this) }
    private val g: MutableList<() -> Unit> = ArrayList()

    private var d = 0

    private fun d(reporter: c0_2) {
        synchronized(c) {
            reporter.e = false
            if (reporter.d == 0 && !reporter.f) {
                reporter.reportFullyDrawn()
                // Setting f here blocks any later report.
                reporter.b()
            }
        }
    }

    fun b() {
        synchronized(c) {
            f = true
            val iter: Iterator<() -> Unit> = g.iterator()
            while (iter.hasNext()) {
                iter.next().invoke()
            }
            g.clear()
        }
    }

    fun c(): Boolean {
        synchronized(c) { return f }
    }

}
