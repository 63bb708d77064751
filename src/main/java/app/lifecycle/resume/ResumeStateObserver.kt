/*
 * On each ON_RESUME event, launches a coroutine that runs block only if the shared flag is still
 * false. The mutex and flag come from launchOnceWhenResumed, so checks here and there are
 * serialized. After a run the observer removes itself.
 */
package app.lifecycle.resume

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.camera.ImageCaptureFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ResumeStateObserver(
    private val lifecycleOwner: ImageCaptureFragment,
    private val mutex: Mutex,
    private val onceFlag: Ref.BooleanRef,
    private val block: suspend (CoroutineScope.() -> Unit)
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // It launches a coroutine because block is a suspend function and onStateChanged is
            // not.
            lifecycleOwner.lifecycleScope.launch {
                mutex.withLock {
                    if (!onceFlag.element) {
                        block()
                        // The flag is set only after block returns, so if block throws, the flag
                        // stays false and the observer stays registered.
                        onceFlag.element = true
                        lifecycleOwner.lifecycle.removeObserver(this@ResumeStateObserver)
                    }
                }
            }
        }
    }
}
