/*
 * Provides a small logging facade. LogTree is the contract each logger implements, and the
 * LogForest companion forwards debug, info and error calls to every tree in its current array.
 */
package app.log

class AppLogger {

    abstract class LogTree {
        private val explicitTag: ThreadLocal<String?> = ThreadLocal<String?>()

        fun getExplicitTag(): ThreadLocal<String?> {
            return explicitTag
        }

        abstract fun logDebug(tag: String?, vararg args: Any?)
        abstract fun logInfo(tag: String?, vararg args: Any?)
        abstract fun logError(t: Throwable?)
    }

    /**
     * Dispatches every call to all trees in [treeArray].
     */
    companion object LogForest : LogTree() {
        private val trees = ArrayList<LogTree>()

        /**
         * Volatile so the dispatch loops see the latest array reference; while it is empty, every
         * call is a no-op.
         */
        @Volatile
        private var treeArray = emptyArray<LogTree>()

        override fun logDebug(tag: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.logDebug(tag, *args)
            }
        }

        override fun logInfo(tag: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.logInfo(tag, *args)
            }
        }

        override fun logError(t: Throwable?) {
            for (tree in treeArray) {
                tree.logError(t)
            }
        }

        /**
         * Sets the tag only for the calling thread on each current tree, then returns the forest
         * so a log call can be chained.
         */
        fun tag(tag: String): LogTree {
            for (tree in treeArray) {
                tree.getExplicitTag().set(tag)
            }
            return this
        }
    }
}
