/*
 * Declares a read-only SDK version string for implementers to supply.
 */
package app.sdk

interface SdkVersionProvider {
    val sdkVersion: String
}
