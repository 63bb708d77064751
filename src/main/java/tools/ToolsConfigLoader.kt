/*
 * Reads the raw tools config, keeps only complete entries and a complete banner, then publishes
 * the result to ToolsState on the main dispatcher. Reading runs on the caller's dispatcher; only
 * the state write is switched to Main. A null result becomes an empty ToolsConfig when published.
 */
package tools

import android.content.Context

import com.elrino.billing.model.ToolsConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import state.ToolsState

import app.paywall2.PayWallUtils
import app.paywall2.ToolsConfigLoader as ToolsConfigProvider

/**
 * Loads ToolsConfig, drops invalid entries and updates ToolsState.
 */
class ToolsConfigLoader(
    private val context: Context,
    private val toolsState: ToolsState,
) {

    suspend fun load() {
        val config = loadConfig()
        withContext(Dispatchers.Main) {
            ToolsStateUpdater(toolsState, config).update()
        }
    }

    /**
     * Load and validate ToolsConfig from raw configuration
     */
    private fun loadConfig(): ToolsConfig? {
        // With no raw config the loader returns null, and the published state is an empty
        // ToolsConfig.
        val rawConfig = ToolsConfigProvider.loadConfig(context) ?: return null
        val tools =
            rawConfig.listTools?.filter {
                // Entries with a null isFeature are dropped. For example, isFeature=false with an
                // HTTP image but an invalid toolDirection is also dropped.
                val isFeature = it.isFeature ?: return@filter false
                if (it.toolTitle.isEmpty() || it.toolSubtitle.isEmpty()) {
                    return@filter false
                }

                if (isFeature) {
                    PayWallUtils.isHttpUrl(it.imageUrl)
                } else {
                    PayWallUtils.isHttpUrl(it.imageUrl) && PayWallUtils.isValidUrl(it.toolDirection)
                }
            }.orEmpty()
        // A banner failing the same checks becomes null, while the valid tools are still kept.
        val bannerTool =
            rawConfig.bannerTool?.takeIf {
                it.isFeature != null &&
                        it.bannerTitle.isNotEmpty() &&
                        it.bannerSubtitle.isNotEmpty() &&
                        if (it.isFeature == true) {
                            PayWallUtils.isHttpUrl(it.imageUrl)
                        } else {
                            PayWallUtils.isHttpUrl(it.imageUrl) &&
                                    PayWallUtils.isValidUrl(it.bannerDirection)
                        }
            }
        // All other raw fields are copied unchanged; a null listTools becomes an empty list.
        return rawConfig.copy(listTools = tools, bannerTool = bannerTool)
    }
}
