package feature.clothes

import app.ui.ClothesConfigModel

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
}
