package support

import android.app.ActivityManager
import android.content.Context

/** What the onboarding asks of the device before it shows a full-screen ad. */
object DeviceInfo {
    /** The system counts the device as low on memory. */
    fun isLowEndDevice(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    /** The screen is at least 600 dp wide on its smaller side. */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
