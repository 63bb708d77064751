package app.remoteconfig2

import ads.AiGenerateService
import app.AppContextKey
import app.fitting.config.FittingSdk
import app.remoteconfig.RemoteConfigHandler
import app.vsl.entry.LanvoTorExpandEntry
import app.vslcore.LanvoTorCoreEntry
import app.ralleza.LanvoTorEnhanceEntry
import art.VslArt
import feature.clothes.ClothesModule
import featurekit.FeatureKitEntry
import firebaseconfig.RemoteConfigAccess
import javax.inject.Inject
import prefs.AppPrefs
import lanvotor.LanvoTor

/**
 * Pushes one fetched remote config into every feature module, then copies selected keys into app
 * prefs and the ads service.
 */
class RemoteConfigApplier @Inject constructor(
    private val sharePref: AppPrefs,
    private val vslTorveTixAllFeatureAdsConfig: AiGenerateService
) : RemoteConfigHandler {

    private val firebaseRemoteConfig: com.google.firebase.remoteconfig.a_2 =
        RemoteConfigAccess.getRemoteConfig(AppContextKey.instance)

    override fun applyRemoteConfig(remoteConfig: com.google.firebase.remoteconfig.a_2) {
        // Nothing is applied unless remoteConfig.m().a() returns -1. Any other value leaves
        // modules, prefs and the ads service unchanged.
        if (remoteConfig.m().a() == -1) {
            // Every module reads its own values from the same config object that is passed in.
            LanvoTorEnhanceEntry.getActions().applyRemoteConfig(remoteConfig)
            LanvoTorCoreEntry.getModule().applyRemoteConfig(remoteConfig)
            LanvoTorExpandEntry.createCore().applyRemoteConfig(remoteConfig)
            LanvoTor.createActionHandler().applyRemoteConfig(remoteConfig)
            ClothesModule.applyRemoteConfig(remoteConfig)
            FittingSdk.applyRemoteConfig(remoteConfig)
            FeatureKitEntry.getInstance().applyRemoteConfig(remoteConfig)
            VslArt.createRepository().applyRemoteConfig(remoteConfig)

            val prefs = sharePref
            // The value from p() is converted with toInt() before it is stored.
            prefs.setBeautyDownFreeTimes(
                remoteConfig.p("beauty_down_free_times").toInt()
            )
            prefs.setShowAllDownloadRewardHigh(
                remoteConfig.k("show_all_down_o_reward_high")
            )
            prefs.setShowAllDownloadReward(
                remoteConfig.k("show_all_down_o_reward")
            )
            prefs.setShowAllABannerHigh(
                remoteConfig.k("show_all_a_banner_high")
            )
            prefs.setShowAllABanner(
                remoteConfig.k("show_all_a_banner")
            )
            prefs.setShareABannerHigh(
                remoteConfig.k("show_share_a_banner_high")
            )
            prefs.setShareABanner(
                remoteConfig.k("show_share_a_banner")
            )
            prefs.setStyleABannerHigh(
                remoteConfig.k("show_style_a_banner_high")
            )
            prefs.setStyleABanner(
                remoteConfig.k("show_style_a_banner")
            )
            prefs.setShowAfterSlpNInter(
                remoteConfig.k("show_after_slp_n_inter")
            )
            prefs.setShowAfterSlpNInterHigh(
                remoteConfig.k("show_after_slp_n_inter_high")
            )
            // This must run after the two download reward setters above. The ads service gets the
            // values just written to prefs, with the high flag first.
            vslTorveTixAllFeatureAdsConfig.setDownloadRewardFlags(
                prefs.isShowAllDownloadRewardHigh(),
                prefs.isShowAllDownloadReward()
            )
        }
    }
}
