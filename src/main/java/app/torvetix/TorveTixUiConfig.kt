/*
 * Singleton theme colors inherited unchanged, with data-object toString and equality.
 */
package app.torvetix

import app.theme.BaseThemeColors

data object TorveTixUiConfig : BaseThemeColors()
