/*
 * Runs the second beauty template's main screen, handing the base activity its ViewModel, injected
 * config provider, navigation callbacks and editor class. The navigation callbacks come from the
 * provider's secondaryConfig and are fetched once, on first use of config. When saving yields no
 * path, the close callback is told whether a photo had been chosen. Each start marks the timers
 * for choosing an option and for downloading.
 */
package com.elrino.beauty_full.common.beautify.template2.ui.beautify

import app.base4.BaseBeautyActivity
import beautify.BeautifyPlusViewModel
import app.analytics7.EventTimer
import com.elrino.beauty_full.common.beautify.template2.ui.edit.BeautyEditActivityV2
import app.beauty.flow.BeautyFlowCallbacks
import listener.BeautyListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.beauty.ui.BeautyConfigProvider
import app.share3.ShareContent

internal class BeautyV2Activity : BaseBeautyActivity() {
    private fun createNavigator(activity: BeautyV2Activity): BeautyFlowCallbacks {
        return activity.screenConfig.secondaryConfig
    }

    private fun buildPhotoConfig(activity: BeautyV2Activity): ShareContent {
        return ShareContent.Builder()
            .setUri(activity.viewModel.bitmapUri.value)
            .build()
    }

    /**
     * Lazy, so the share content keeps the bitmapUri value from its first access; later changes to
     * bitmapUri are not picked up.
     */
    private val photoConfig: ShareContent by lazy { buildPhotoConfig(this) }

    private val listener = object : BeautyListener {

    }

    /**
     * Reading this triggers the lazy navigator, which in turn reads the injected screenConfig.
     */
    override val config: BeautyFlowCallbacks get() = navigator

    private val editViewModel: BeautifyPlusViewModel by viewModel<BeautifyPlusViewModel>()

    override val viewModel: BeautifyPlusViewModel get() = editViewModel

    override val screenConfig: BeautyConfigProvider by inject<BeautyConfigProvider>()

    override val editorClass: Class<*>
        get() = BeautyEditActivityV2::class.java

    private val navigator: BeautyFlowCallbacks by lazy { createNavigator(this) }

    override fun onResultSaved(path: String?) {
        super.onResultSaved(path)
        // A null path means nothing was saved, and onClose then gets true only if bitmapUri holds
        // a value.
        if (path == null) {
            config.onClose.invoke(viewModel.bitmapUri.value != null)
        }
    }

    override fun onStart() {
        super.onStart()
        EventTimer.getInstance().markStart("choose_option")
        EventTimer.getInstance().markStart("download")
    }
}
