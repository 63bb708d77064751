package app.util.io

/**
 * Closes this resource; when [cause] is set, a failure while closing is
 * attached to it as a suppressed exception instead of being thrown.
 */
public inline fun AutoCloseable?.closeFinally(cause: Throwable?): Unit = when {
    // A null resource is ignored.
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // Keeps cause as the primary failure.
            cause.addSuppressed(closeException)
        }
}
