/*
 * Supplies the base edit screen with its presenter and screen state from Koin, and marks the start
 * of the "choose_style" timer on each resume.
 */
package com.elrino.beauty_full.common.beautify.template1.ui.edit

import app.analytics7.EventTimer
import clothes.feature.ClothesFeatureState
import beautify.edit.BaseEditActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import editor.presenter.BeautyEditPresenter

internal class BeautyEditActivityV1 : BaseEditActivity() {
    private val styleViewModel: BeautyEditPresenter by viewModel<BeautyEditPresenter>()

    private val templateViewModel: ClothesFeatureState by inject<ClothesFeatureState>()

    override val screenConfig: ClothesFeatureState
        get() = templateViewModel

    override val viewModel: BeautyEditPresenter
        get() = styleViewModel

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen marks the timer start again.
        EventTimer.getInstance().markStart("choose_style")
    }
}
