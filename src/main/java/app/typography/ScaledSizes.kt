package app.typography

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Outside ProvideTextTheme, readers get an unscaled 1f.
 */
val LocalDefaultScale = compositionLocalOf { defaultScale() }

fun defaultScale() = 1f

/**
 * This reads the global densityScale, not LocalDefaultScale. Example: 16.scaled on a 390dp-wide
 * screen gives about 14.5dp.
 */
val Number.scaled get() = this.toFloat().times(densityScale).dp

/** The same scaled size as [scaled], in the call form the tools screen uses. */
fun Number.toScaledSize() = scaled
