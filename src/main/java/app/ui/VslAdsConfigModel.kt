/*
 * Holds reward ad ids in normal and high variants for hair and outfit, plus callbacks for the
 * failure-popup count, swapping the clothes reward ad and requesting ad loads.
 */
package app.ui

import admodel.AdInfo

data class VslAdsConfigModel(
    val idRewardHairNormal: String,
    val idRewardHairHigh: String,
    val idRewardOutfitNormal: String,
    val idRewardOutfitHigh: String,
    val getNumberGenFailureShowPopup: () -> Int,
    val rewardAdClothesReLoaded: () -> AdInfo,
    val setNewAdsRewardClothes: (AdInfo?) -> Unit,
    val shouldLoadRewardHairAd: (loaded: Boolean, isRewardAdReadyHigh: Boolean) -> Unit,
    val shouldLoadRewardOutfitAd: (loaded: Boolean, isRewardAdReadyHigh: Boolean) -> Unit,
)
