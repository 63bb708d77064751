package com.elrino.beauty_full.common.fitting.ui.edit

import app.databinding.FittingBinding

// The fitting editor's views by the names the screen uses; FittingBinding holds them under its own.
internal val FittingBinding.imgClose get() = closeButton
internal val FittingBinding.txtWatermark get() = labelOne
internal val FittingBinding.txtTitleFailed get() = labelTwo
internal val FittingBinding.txtTitleLoading get() = labelFour
internal val FittingBinding.flBannerAds get() = fittingRoot
internal val FittingBinding.ltvLoading get() = loadingAnimation
internal val FittingBinding.vLoading get() = divider1
