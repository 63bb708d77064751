/*
 * Exposes the SDK version string to code that needs it.
 */
package app.sdk2

interface SdkInfo {
    val sdkVersion: String
}
