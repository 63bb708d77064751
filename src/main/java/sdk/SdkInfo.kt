/*
 * Exposes an SDK version string plus app, channel, device and user identifiers.
 */
package sdk

interface SdkInfo {
    /** SDK version */
    val sdkVersion: String

    fun getAppId(): String

    fun getChannel(): String

    fun getDeviceId(): String

    fun getUserId(): String
}
