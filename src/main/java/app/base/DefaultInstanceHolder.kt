/*
 * Lazily creates one DefaultInstanceHolder, shared by all callers, using double-checked locking.
 */
package app.base

import config.BaseConfigHolder

class DefaultInstanceHolder private constructor() : BaseConfigHolder() {

    companion object {
        /**
         * Volatile makes the write visible to other threads for the unlocked first check.
         */
        @Volatile
        private var instance: DefaultInstanceHolder? = null

        fun getInstance(): DefaultInstanceHolder {
            if (instance == null) {
                synchronized(this) {
                    // The second check stops two threads that both passed the first check from
                    // creating two instances.
                    if (instance == null)
                        instance = DefaultInstanceHolder()
                }
            }
            return instance!!
        }
    }
}
