/*
 * Runs a suspend block once, on the fragment's lifecycle scope, when the fragment is resumed:
 * right away if it already is, or later through a ResumeStateObserver. A Mutex and a shared flag,
 * both handed to that observer, keep the two paths from running the block twice.
 */
package app.lifecycle.resume

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.camera.ImageCaptureFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

fun ImageCaptureFragment.launchOnceWhenResumed(block: suspend CoroutineScope.() -> Unit) {
    val mutex = Mutex()

    // Shared with the observer so the block runs at most once
    val onceFlag = Ref.BooleanRef()

    lifecycleScope.launch {
        lifecycle.apply {
            val state = currentState
            val isResumed = state == Lifecycle.State.RESUMED

            // The lock is held while block runs, so a run started by the observer waits and then
            // sees the flag already set.
            mutex.withLock {
                if (isResumed && !onceFlag.element) {
                    block()
                    onceFlag.element = true
                }
            }
            // The observer is added even after an immediate run. Its own flag check stops it from
            // running block again.
            addObserver(
                ResumeStateObserver(
                    lifecycleOwner = this@launchOnceWhenResumed,
                    mutex = mutex,
                    onceFlag = onceFlag,
                    block = block
                )
            )
        }
    }
}
