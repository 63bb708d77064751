/*
 * Renders VslScreen for the tools activity with its view model and the stored style map. Four
 * callbacks ignore their arguments and only call notifyAction; the last opens VslBillingActivity
 * with "home".
 */
package tools

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.elrino.billing.ui.VslBillingActivity
import com.elrino.billing.ui.tools.VslToolsActivity

import app.paywall.ui.VslScreen

import app.vsl.VslConfigStore

class ToolsScreenContent(private val activity: VslToolsActivity) {
    @Composable
    fun Content() {
        VslScreen(
            Modifier,
            activity.viewModel,
            VslConfigStore.styleConfig.toStyleConfigMap(),
            true,
            { _, _ -> VslConfigStore.notifyAction() },
            { _, _ -> VslConfigStore.notifyAction() },
            { VslConfigStore.notifyAction() },
            { VslConfigStore.notifyAction() },
            { VslBillingActivity.start(activity, "home") },
        )
    }
}
