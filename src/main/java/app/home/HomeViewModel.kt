package app.home

import android.content.Context
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.AppConfig
import cg0.e1_2
import com.elrino.billing.model.ToolsConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.config7.BillingRemoteConfigHolder
import tools.ToolsConfigLoader
import app.vsl.VslConfigStore

class HomeViewModel : ViewModel() {

    private val toolsConfigFlow = MutableStateFlow<ToolsConfig>(ToolsConfig())
    val toolsConfigState = toolsConfigFlow

    private val homeVisibleFlow = MutableStateFlow(false)
    val homeVisibleState = homeVisibleFlow


    /**
     * Maps each configured font resource to its weight; Compose picks the face by weight.
     */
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
        // Runs ToolsConfigLoader as the coroutine block in viewModelScope, so it is cancelled when
        // the view model is cleared.
        viewModelScope.launch(e1_2.b(), block = ToolsConfigLoader(context, this))
    }

    /**
     * Computed once at construction; call updateHomeVisible again after the remote config changes.
     */
    init { updateHomeVisible() }

    // Visible only when the flag is off and the remote screen list mentions "home".
    fun updateHomeVisible() {
        homeVisibleFlow.value = !AppConfig.getInstance().isOnb3ScreenEnabled && BillingRemoteConfigHolder.getInstance().enabledScreens.contains("home")
    }
}
