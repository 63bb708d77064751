/*
 * Holds mutable flags for status bar appearance and system bar visibility.
 */
package app.config10

data class SystemConfig(
    var isLightStatusBar: Boolean,
    var isHideStatusBar: Boolean,
    var isHideNavigationBar: Boolean
)
