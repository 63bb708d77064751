package com.elrino.billing.model.style

import androidx.annotation.FontRes
import androidx.annotation.Keep

/**
 * The font resources of the tools and paywall screens, one per weight.
 */
@Keep
data class VslFontStyle(
    @FontRes val regular: Int,
    @FontRes val medium: Int,
    @FontRes val semiBold: Int,
    @FontRes val bold: Int
)
