package state

import com.elrino.billing.model.ToolsConfig
import kotlinx.coroutines.flow.MutableStateFlow

/** Where the tools screen's loader publishes the tools config (the screen's view model). */
interface ToolsState {
    val toolsConfigFlow: MutableStateFlow<ToolsConfig>
}
