package com.elrino.beauty_full.common.enhance.internal.ui.screen.edit

import app.databinding.ContentBinding

// The enhance editor's views by the names the screen uses; ContentBinding holds them under its own.
internal val ContentBinding.ctlBanner get() = background
internal val ContentBinding.frAds get() = frameOne
internal val ContentBinding.cropView get() = photo
internal val ContentBinding.imgOriginal get() = iconFive
internal val ContentBinding.btnGenerate get() = nameText
internal val ContentBinding.ivClose get() = iconOne
internal val ContentBinding.imgApprove get() = iconTwo
internal val ContentBinding.imgReport get() = iconThree
internal val ContentBinding.imgCompare get() = iconFour
internal val ContentBinding.tvGenerateFailed get() = infoText
