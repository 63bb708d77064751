/*
 * An immutable pair of a debug flag and an app name; as a data class it gets equality and copy.
 */
package app.service

data class ServiceConfig(
    val isDebug: Boolean,
    val appName: String
)
