/*
 * Abstract ThemeColors base whose three public colors are read from AppTheme when an instance is
 * built. Surface, background, divider and label colors are also copied from AppTheme and LabelIds.
 * They go into private fields, so subclasses cannot read them.
 */
package app.theme

import app.core.AppTheme
import app.core.LabelIds

abstract class BaseThemeColors : ThemeColors {

    override val primaryColor: Int = AppTheme.primary

    override val secondaryColor: Int = AppTheme.secondary

    override val tertiaryColor: Int = AppTheme.tertiary

    private val surfaceColor: Int = AppTheme.surface
    private val backgroundColor: Int = AppTheme.background
    private val onSurfaceColor: Int = AppTheme.onSurface

    private val dividerColor: Int = AppTheme.divider

    private val iconColor: Int = LabelIds.icon
    private val textColor: Int = LabelIds.text
    private val accentColor: Int = LabelIds.accent
}
