/*
 * Gives one lazily created, process-wide instance of this config holder, using double-checked
 * locking on a volatile field so concurrent first callers share one object.
 */
package app.host

import config.BaseConfigHolder

class SingletonApp : BaseConfigHolder() {
    companion object {
        @Volatile
        private var INSTANCE: SingletonApp? = null

        fun getInstance(): SingletonApp {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = SingletonApp()
                    }
                }
            }
            return INSTANCE!!
        }
    }

}
