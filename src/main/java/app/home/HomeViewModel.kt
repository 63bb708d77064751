/*
 * Home-screen view model exposing two state flows: the tools configuration and whether home is
 * visible. ToolsConfigLoader fills the tools configuration and receives this view model as its
 * ToolsState. Visibility is computed on construction and again on each updateHomeVisible call,
 * reading ThemeHolder and VslConfigStore at that moment. buildFontStyles builds a Compose font
 * family from the configured font resources.
 */
package app.home

import android.content.Context
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adsconfig.ThemeHolder
import com.elrino.billing.model.ToolsConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tools.ToolsConfigLoader
import app.vsl.VslConfigStore
import state.ToolsState

class HomeViewModel : ViewModel(), ToolsState {

    override val toolsConfigFlow = MutableStateFlow<ToolsConfig>(ToolsConfig())
    /**
     * Same MutableStateFlow instance, not a read-only view, so holders of it can also write
     * values.
     */
    val toolsConfigState = toolsConfigFlow

    private val homeVisibleFlow = MutableStateFlow(false)
    val homeVisibleState = homeVisibleFlow


    fun buildFontStyles(): FontFamily {
        val variant = FontWeight
        return FontFamily(
            Font(VslConfigStore.styleConfig.fontFamily.bold, variant.Bold),
            Font(VslConfigStore.styleConfig.fontFamily.semiBold, variant.SemiBold),
            Font(VslConfigStore.styleConfig.fontFamily.medium, variant.Medium),
            Font(VslConfigStore.styleConfig.fontFamily.regular, variant.Normal)
        )
    }

    fun loadToolsConfig(context: Context) {
        // Runs ToolsConfigLoader in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) { ToolsConfigLoader(context, this@HomeViewModel).load() }
    }

    /**
     * This init follows the homeVisibleFlow declaration, so that flow already exists when it is
     * written.
     */
    init { updateHomeVisible() }

    // Visible only when the flag is off and the paywall placements name "home".
    fun updateHomeVisible() {
        homeVisibleFlow.value = !ThemeHolder.defaultTheme.isOnb3ScreenEnabled && VslConfigStore.placements.contains("home")
    }
}
