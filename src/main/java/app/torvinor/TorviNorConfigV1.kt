package app.torvinor

import app.arch.BeautyStyleItem
import app.arch.ColorConfig
import app.arch.IconConfig
import app.arch.IdHolder
import app.arch.ModuleFactory
import app.arch.Placeholder

/**
 * Each override returns one constructor field unchanged, and only icons is publicly readable.
 */
data class TorviNorConfigV1(
    private val colors: BeautyStyleItem,
    private val typography: IdHolder,
    val icons: DefaultConfig,
    private val animations: ColorConfig,
    private val strings: Placeholder
): ModuleFactory() {

    override fun getRouter(): BeautyStyleItem = colors

    override fun getSlot(): IdHolder = typography

    /**
     * Never returns null here, though the declared type allows it.
     */
    override fun getSession(): IconConfig? = icons

    override fun getConfig(): ColorConfig = animations

    override fun getState(): Placeholder = strings

}
