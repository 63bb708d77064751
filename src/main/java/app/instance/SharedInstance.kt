/*
 * Holds one lazily created SharedInstance, built under double-checked locking on the companion so
 * concurrent first calls still yield a single object.
 */
package app.instance

import config.BaseConfigHolder

class SharedInstance : BaseConfigHolder() {

    companion object {
        @Volatile
        private var instance: SharedInstance? = null

        fun getSharedInstance(): SharedInstance {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = SharedInstance()
                    }
                }
            }
            return instance!!
        }
    }
}
