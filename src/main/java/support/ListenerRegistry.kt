package support

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps listeners in a copy-on-write list, so dispatch walks a snapshot and calls a duplicate once
 * per add.
 */
abstract class ListenerRegistry<T> {
    private val listeners = CopyOnWriteArrayList<T>()

    fun addListener(listener: T) {
        listeners.add(listener)
    }

    /**
     * A listener added during a dispatch is not called in that pass.
     */
    fun dispatch(block: (T) -> Unit) {
        listeners.forEach(block)
    }
}
