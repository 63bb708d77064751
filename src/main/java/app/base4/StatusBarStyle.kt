/*
 * Chooses the inset style that BaseBindingActivity passes to applyInsetsPadding.
 */
package app.base4

enum class StatusBarStyle {
    StatusBar,
    NavigationBar,
    SystemBar
}
