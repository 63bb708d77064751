/*
 * Edit screen of the second beauty template that routes exit, explore-more and save through
 * navigation callbacks from the injected provider's secondaryConfig. Each callback receives a
 * lambda that wraps the base class behaviour, so that behaviour runs only if the callback invokes
 * the lambda.
 */
package com.elrino.beauty_full.common.beautify.template2.ui.edit

import androidx.appcompat.app.AppCompatActivity
import app.analytics7.EventTimer
import beautify.edit.BaseEditActivity
import enhance.result.EnhanceResultViewModel
import app.beauty.flow.BeautyFlowCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.beauty.ui.BeautyConfigProvider

internal class BeautyEditActivityV2 : BaseEditActivity() {

    private val editViewModel: EnhanceResultViewModel by viewModel<EnhanceResultViewModel>()

    override val screenConfig: BeautyConfigProvider by inject<BeautyConfigProvider>()

    private fun createNavigator(activity: BeautyEditActivityV2): BeautyFlowCallbacks {
        return activity.screenConfig.secondaryConfig
    }

    /**
     * Resolved once, on the first exit, explore or save.
     */
    private val navigator: BeautyFlowCallbacks by lazy { createNavigator(this) }

    override fun finishActivity(result: Boolean) {
        navigator.onExitEditStyle.invoke(this, result) {
            super.finishActivity(result)
        }
    }

    override fun onExploreFinish(activity: AppCompatActivity, imagePathOrigin: String) {
        navigator.onExploreMore.invoke(activity, imagePathOrigin) {
            super.onExploreFinish(activity, imagePathOrigin)
        }
    }

    override fun closeEditor(saveResult: Boolean) {
        // The callback always receives false here, whatever saveResult is; saveResult reaches only
        // the base closeEditor.
        navigator.onSaveEditStyle.invoke(this, false) {
            super.closeEditor(saveResult)
        }
    }

    override val viewModel: EnhanceResultViewModel get() = editViewModel

    override fun onStart() {
        super.onStart()
        // This is marked on every start, so returning to this screen marks it again.
        EventTimer.getInstance().markStart("choose_style")
    }
}
