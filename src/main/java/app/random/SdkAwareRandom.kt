package app.random

import kotlin.random.d_2

/**
 * Returns the tf0.a_2 random on API 34 and above (or when the SDK level is unknown),
 * and the inherited one otherwise.
 */
open class SdkAwareRandom : jf0.a_2() {

    private val isApi34Plus: Boolean
        get() {
            val sdk = SdkVersion.sdkInt
            // If the SDK level can't be read, assume the newer behavior.
            return sdk == null || sdk >= 34
        }

    override fun b(): d_2 =
        if (isApi34Plus) tf0.a_2() else super.b()

    /**
     * Reads Build.VERSION.SDK_INT by reflection; null when it is unavailable or not positive.
     */
    private object SdkVersion {
        // Read once when SdkVersion is first used, and reused by every later check.
        val sdkInt: Int? = run {
            try {
                // Any failure, such as running without Android classes, yields null, which
                // isApi34Plus treats as API 34 or above.
                val cls = Class.forName("android.os.Build\$VERSION")
                val field = cls.getField("SDK_INT")
                (field.get(null) as? Int)?.takeIf { it > 0 }
            } catch (_: Throwable) {
                null
            }
        }
    }
}
