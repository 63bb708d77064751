/*
 * Hosts the tools screen in Compose, wrapped in a text theme built by the activity-scoped
 * HomeViewModel, on a black background. In onCreate it registers an answer callback with the
 * shared VslSdk, and only a selected answer has an effect: it tells the view model to update home
 * visibility. The companion's liveInstance records the newest instance, so onDestroy clears the
 * process-wide listener only if no later instance has replaced it.
 */
package com.elrino.billing.ui.tools

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.answer.AnswerCallback
import app.base3.EdgeToEdgeActivity
import app.home.HomeViewModel
import app.typography.ProvideTextTheme
import app.vsl.VslSdk
import tools.ToolsScreenContent

class VslToolsActivity : EdgeToEdgeActivity() {

    /**
     * Created lazily on first access and scoped to this activity, so Content and the VslSdk
     * callback share the same instance.
     */
    internal val viewModel: HomeViewModel by viewModels()

    override var backgroundColor: Color = Color.Black

    @Composable
    override fun Content() {
        ProvideTextTheme(viewModel.buildFontStyles()) {
            ToolsScreenContent(this).Content()
        }
    }

    override var lightStatusBar = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.getStringExtra("source")
        liveInstance = this

        // The listener is global to VslSdk, so each new instance replaces the previous one's
        // callback.
        VslSdk.setListener(object : AnswerCallback {
            override fun onAnswerChanged(source: String) {
            }

            override fun onAnswerSkipped(source: String) {
            }

            override fun onAnswerSelected(source: String) {
                viewModel.updateHomeVisible()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // If another instance has been created since, it now owns the listener and liveInstance
        // points to it, so this one must leave both alone.
        if (liveInstance === this) {
            liveInstance = null
            VslSdk.setListener(null)
        }
    }

    companion object {
        private var liveInstance: VslToolsActivity? = null
    }
}
