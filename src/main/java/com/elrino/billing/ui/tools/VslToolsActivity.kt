package com.elrino.billing.ui.tools

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import app.answer.AnswerCallback
import app.base3.EdgeToEdgeActivity
import app.home.HomeViewModel
import typography.ProvideTextTheme
import app.vsl.VslSdk
import i2.v1_2
import tools.ToolsScreenContent

class VslToolsActivity : EdgeToEdgeActivity() {

    private val viewModel: HomeViewModel by viewModels()

    override var backgroundColor: Long = v1_2.b.k()

    @Composable
    override fun Content() {
        ProvideTextTheme(viewModel.buildFontStyles()) {
            ToolsScreenContent(this).Content()
        }
    }

    override var isLightStatusBar: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.getStringExtra("source")

        // The listener is set per activity instance and cleared in onDestroy, so only the live
        // screen receives answer callbacks.
        VslSdk.setListener(object : AnswerCallback {
            override fun onAnswerChanged(source: String) {
            }

            override fun onAnswerSkipped(source: String) {
            }

            override fun onAnswerSelected(source: String) {
                // Only a selected answer refreshes the view model; changed and skipped answers are
                // ignored.
                viewModel.refresh()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback so VslSdk stops reaching this destroyed activity's view model.
        VslSdk.setListener(null)
    }

    companion object
}
