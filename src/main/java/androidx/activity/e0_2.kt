/*
 * Abstract base with an enabled flag, a c_2 list and an optional listener: j sets the flag then
 * runs the listener stored by k, and h cancels each registered c_2.
 */
package androidx.activity

import java.util.concurrent.CopyOnWriteArrayList

abstract class e0_2(enabled: Boolean) {

    private var c: (() -> Unit)? = null

    private var a: Boolean = enabled

    /**
     * Copy-on-write: h loops over a snapshot, so a or i may run meanwhile.
     */
    private val b: CopyOnWriteArrayList<c_2> = CopyOnWriteArrayList()

    fun a(cancellable: c_2) {
        b.add(cancellable)
    }

    fun b(): (() -> Unit)? {
        return c
    }

    open fun c() {
    }

    abstract fun d()

    open fun e(backEvent: BackEventCompat) {
    }

    open fun f(backEvent: BackEventCompat) {
    }

    fun g(): Boolean {
        return a
    }

    fun h() {
        for (cancellable in b) {
            cancellable.cancel()
        }
    }

    fun i(cancellable: c_2) {
        b.remove(cancellable)
    }

    fun j(enabled: Boolean) {
        a = enabled
        c?.invoke()
    }

    fun k(callback: (() -> Unit)?) {
        c = callback
    }

}
