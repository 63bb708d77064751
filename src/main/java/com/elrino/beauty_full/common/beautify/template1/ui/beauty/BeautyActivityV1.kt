/*
 * Beauty-editing screen that supplies BaseBeautyActivity with a ResultTracker view model, a
 * ClothesFeatureState injected by Koin as screen config, and that config's eventSource as
 * callbacks. After a save it either returns a result to its caller or opens photo selection, then
 * finishes. On resume it stops two event timers.
 */
package com.elrino.beauty_full.common.beautify.template1.ui.beauty

import android.content.Intent
import app.base4.BaseBeautyActivity
import app.beauty.BeautyCallbacks
import com.elrino.beauty_full.common.beautify.template1.ui.edit.BeautyEditActivityV1
import com.elrino.beauty_full.common.beautify.template1.ui.photo.BeautifySelectPhotoActivity
import clothes.feature.ClothesFeatureState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.analytics7.EventTimer
import analytics2.ResultTracker

class BeautyActivityV1 : BaseBeautyActivity() {
    private val viewModel by viewModel<ResultTracker>()

    private fun isFromPickPhoto(): Boolean {
        return intent.getBooleanExtra("KEY_BUNDLE_FROM_PICK_PHOTO", false)
    }

    override fun getViewModel(): ResultTracker {
        return viewModel
    }

    override fun getEditorClass(): Class<*> {
        return BeautyEditActivityV1::class.java
    }

    /**
     * Lazy, so eventSource is read from the injected config on first use and then reused.
     */
    private val navigator by lazy {
        findNavigator()
    }

    private fun BeautyActivityV1.findNavigator(): BeautyCallbacks {
        return getScreenConfig().eventSource
    }

    private val component by inject<ClothesFeatureState>()
    override fun getScreenConfig(): ClothesFeatureState {
        return component
    }

    override fun getConfig(): BeautyCallbacks {
        return navigator
    }

    override fun onResultSaved(path: String?) {
        super.onResultSaved(path)
        // Opened from photo picking: hand the result back; otherwise go back to photo selection
        if (isFromPickPhoto()) {
            // A null path leaves the result unset, so the caller sees RESULT_CANCELED.
            if (path != null) {
                setResult(RESULT_OK)
            }
        } else {
            val intent = Intent(this, BeautifySelectPhotoActivity::class.java)
            intent.putExtra("KEY_BUNDLE_FROM_CHANGE_PHOTO", false)
            startActivity(intent)
        }

        // Runs in both branches, so this screen never stays open after a save.
        finish()
    }

    override fun onResume() {
        super.onResume()
        EventTimer.getInstance().stopEvent("choose_option")
        EventTimer.getInstance().stopEvent("download")
    }
}
