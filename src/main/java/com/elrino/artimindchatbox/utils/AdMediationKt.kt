package com.elrino.artimindchatbox.utils

import adsdk.AdManager

/** Whether the ad SDK mediates through AdMob (type 0) rather than AppLovin MAX; the ad unit ids follow it. */
fun useAdmob(): Boolean = AdManager.getInstance().getMediationType() == 0
