package app.beauty2

import app.arch.BeautyStyleItem
import app.arch.IdHolder
import app.arch.ModuleFactory

/**
 * Each property type matches the ModuleFactory type argument in the same order: colours (config),
 * typography (router), icons (session), animations (slot), strings (state).
 */
data class TorviNorConfigV2(
    override val config: BeautyColors,
    override val router: BeautyStyleItem,
    override val session: BeautyIconsV2,
    override val slot: IdHolder,
    override val state: BeautyStringsV2
) : ModuleFactory<BeautyColors, BeautyStyleItem, BeautyIconsV2, IdHolder, BeautyStringsV2>()
