package com.elrino.beauty_full.common.removeobject.internal.ui.screen

import app.databinding.ButtonBinding
import app.databinding.MainScreenBinding

// The erase screen's views by the names the screen uses; its bindings hold them under their own.
internal val MainScreenBinding.btnRemoveObject get() = actionButton
internal val MainScreenBinding.flBannerAds get() = overlay
internal val MainScreenBinding.viewDisableRemove get() = touchArea
internal val MainScreenBinding.gObjectDetected get() = group
internal val MainScreenBinding.imgNext get() = closeIcon
internal val MainScreenBinding.llNoDetected get() = toolbar
internal val MainScreenBinding.tvGenFailed get() = footerText
internal val MainScreenBinding.viewShadow get() = gradient
internal val ButtonBinding.tvMessage get() = labelText
internal val ButtonBinding.btnRetry get() = actionButton
internal val ButtonBinding.imgPreview get() = iconView
