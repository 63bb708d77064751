package ui

/**
 * Enum class representing the types of system bars.
 */
enum class BarType {
    /**
     * Renaming a constant changes its name() and valueOf() string.
     */
    StatusBar, NavigationBar, SystemBar
}
