package app.paywall.ui

import androidx.compose.runtime.Composable
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.model.VslToolConfig

/** The tools list's banner row: a tap reports whether it is a feature, and its direction. */
@Composable
internal fun BannerCardContent(banner: VslBannerToolConfig, styleConfig: VslStyleConfig, onCardClick: (Boolean, String) -> Unit) {
    VslBannerTool(banner = banner, config = styleConfig, onClick = { onCardClick(banner.isFeature == true, banner.bannerDirection) })
}

/** One tool row: a tap reports whether it is a feature, and its direction. */
@Composable
internal fun ToolCardContent(tool: VslToolConfig, styleConfig: VslStyleConfig, onToolClick: (Boolean, String) -> Unit) {
    VslToolItem(tool = tool, config = styleConfig, onClick = { onToolClick(tool.isFeature == true, tool.toolDirection) })
}
