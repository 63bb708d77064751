package app.beauty2

import app.arch.BeautyStyleItem
import app.arch.IdHolder
import app.arch.ModuleFactory

/**
 * Each property type matches the ModuleFactory type argument in the same colors, typography,
 * icons, animations, strings order.
 */
data class TorviNorConfigV2(
    override val colors: BeautyColors,
    override val typography: BeautyStyleItem,
    override val icons: BeautyIconsV2,
    override val animations: IdHolder,
    override val strings: BeautyStringsV2
) : ModuleFactory<BeautyColors, BeautyStyleItem, BeautyIconsV2, IdHolder, BeautyStringsV2>()
