/*
 * Bundles five components and exposes them through the ModuleFactory overrides, each getter
 * returning a constructor parameter under another name. Only icons is public; the others are
 * reachable only through the overrides. Data class equality compares all five.
 */
package app.torvinor

import app.arch.BeautyStyleItem
import app.arch.ColorConfig
import app.arch.IconConfig
import app.arch.IdHolder
import app.arch.ModuleFactory
import app.arch.Placeholder

data class TorviNorConfigV1(
    private val colors: BeautyStyleItem,
    private val typography: IdHolder,
    val icons: DefaultConfig,
    private val animations: ColorConfig,
    private val strings: Placeholder
): ModuleFactory<ColorConfig, BeautyStyleItem, IconConfig, IdHolder, Placeholder>() {

    override val router: BeautyStyleItem get() = colors

    override val slot: IdHolder get() = typography

    /**
     * Returns the same DefaultConfig held in icons, widened to IconConfig.
     */
    override val session: IconConfig get() = icons

    override val config: ColorConfig get() = animations

    override val state: Placeholder get() = strings

}
