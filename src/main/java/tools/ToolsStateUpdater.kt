package tools

import com.elrino.billing.model.ToolsConfig

import state.ToolsState

/**
 * Publishes the loaded tools configuration to the tools state,
 * falling back to an empty configuration.
 */
class ToolsStateUpdater(
    private val toolsState: ToolsState,
    private val config: ToolsConfig?
) {
    fun update() {
        // A null config publishes a default ToolsConfig, so null is never written.
        toolsState.toolsConfigFlow.value = config ?: ToolsConfig()
    }
}
