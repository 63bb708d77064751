/*
 * Reports SDK extension versions and returns 0 on platform levels where the matching query does
 * not apply. Each reading goes through a nested holder object whose getter calls SdkExtensions on
 * every access.
 */
package sdk.version

import android.os.Build
import android.os.ext.SdkExtensions

object SdkExtensionVersion {

    /**
     * Extension version from Android 13
     */
    fun getExtensionVersion(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ExtensionLatestHolder.extensionVersion
        } else {
            0
        }
    }

    /**
     * Extension version from Android 12
     */
    @Suppress("unused")
    fun getMinorExtensionVersion(): Int {
        // Only API levels 31 and 32 take the extension path, and later levels return 0.
        return if (Build.VERSION.SDK_INT in Build.VERSION_CODES.S..Build.VERSION_CODES.S_V2) {
            Extension31Holder.extensionVersion
        } else {
            0
        }
    }

    private object Extension31Holder {
        val extensionVersion get() = SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S)
    }

    private object ExtensionLatestHolder {
        val extensionVersion get() = SdkExtensions.getExtensionVersion(1000000)
    }
}
