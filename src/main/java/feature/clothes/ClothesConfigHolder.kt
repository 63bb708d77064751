package feature.clothes

import app.ui.ClothesConfigModel
import app.ui.VslClothesConfigModel

object ClothesConfigHolder {
    /**
     * Writable only through setConfig; reading it directly before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configClothes: ClothesConfigModel
        private set

    fun getConfig(): ClothesConfigModel {
        // Throws IllegalStateException until setConfig has run.
        if (!::configClothes.isInitialized) throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
        return configClothes
    }

    fun setConfig(config: ClothesConfigModel) {
        configClothes = config
    }

    /** The clothes picker's config (its look, fonts and language), which the host sets before opening it. */
    lateinit var configClothes2: VslClothesConfigModel

    fun getConfig2(): VslClothesConfigModel {
        if (!::configClothes2.isInitialized) throw IllegalStateException("Please set configClothes2 before getConfig2()!")
        return configClothes2
    }
}
