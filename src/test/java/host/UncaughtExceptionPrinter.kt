package host

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire listener (pom.xml): gives the test JVM a default uncaught-exception handler that prints the
 * exception, as the JVM does without one. Crashlytics, started by the app, hands uncaught exceptions on to
 * the default handler and calls System.exit(1) when there is none, which ended the whole test run.
 */
class UncaughtExceptionPrinter : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Exception in thread \"${thread.name}\" ${error.stackTraceToString()}")
        }
    }
}
