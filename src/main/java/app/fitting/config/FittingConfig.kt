package app.fitting.config

import org.koin.core.context.GlobalContext
import app.fitting.generation.UiState
import config.AppInfo

class FittingConfig {
    /**
     * By default the provider always returns 1.
     */
    var numberProvider: () -> Int = {
        1
    }
        private set
    var uiConfig: UiConfig? = null
        private set

    var idAdsRewardConfig: IdAdsRewardConfig? = null
        private set

    fun getHistoryItem(): HistoryItem? {
        return null
    }

    fun getUiState(): UiState? = null

    /**
     * Resolved from Koin on every call, and throws if no AppInfo is registered.
     */
    fun getLanguageCode(): String {
        return GlobalContext.get().get<AppInfo>().languageCode
    }
}
