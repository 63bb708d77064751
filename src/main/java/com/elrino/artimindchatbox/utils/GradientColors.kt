package com.elrino.artimindchatbox.utils

import android.graphics.Color

/** The sale countdown banner's gradient, left to right. */
fun getGradientColors(): IntArray = intArrayOf(Color.parseColor("#FF6200EE"), Color.parseColor("#FF03DAC5"))
