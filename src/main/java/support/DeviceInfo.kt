package support

import android.app.ActivityManager
import android.content.Context

/** What the onboarding asks of the device before it shows a full-screen ad. */
object DeviceInfo {
    /** The system counts the device as low on memory. */
    fun isLowEndDevice(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
}
