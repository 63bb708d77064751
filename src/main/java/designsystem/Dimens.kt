package designsystem

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Falls back to a factor of 1f when no provider supplies a value.
 */
val dimenState: ProvidableCompositionLocal<Float> = compositionLocalOf { defaultDimen() }

private fun defaultDimen(): Float {
    return 1f
}

/**
 * Scales by screenDensity, not dimenState; 8.toDimen with a factor of 1.5 gives
 * 12.dp.
 */
val Number.toDimen: Dp
    get() {
        val dimen = screenDensity
        return (toFloat() * dimen).dp
    }
