/*
 * Groups two reward ad id strings with three mutable callbacks that produce, accept, or take flags
 * about AdInfo.
 */
package app.fitting.config

import admodel.AdInfo

data class IdAdsRewardConfig(
    var rewardIdPriorityFittingGenerate: String,
    var rewardIdDefaultFittingGenerate: String,
    var rewardAdFittingReLoaded : () -> AdInfo,
    var setNewAdsRewardFitting:(AdInfo?) -> Unit,
    var shouldLoadRewardFittingAd: (Boolean, Boolean) -> Unit
)
