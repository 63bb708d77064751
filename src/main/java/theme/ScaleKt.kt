package theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.dp
import app.typography.densityScale

val defaultScale = compositionLocalOf { 1F }
/**
 * With a densityScale of 1.5, 8.toScaledDp() gives 12.dp.
 */
internal fun Number.toScaledDp() = (toFloat() * densityScale).dp

/** [toScaledDp] in the call form the tools banner uses. */
fun appDp(value: Number) = value.toScaledDp()
