/*
 * Pushes a fetched Firebase Remote Config into several feature modules and copies ad and reward
 * flags into AppPrefs. Each module reads its own keys from the same FirebaseRemoteConfig in turn.
 * The app's own flags are then written to prefs. Finally the AI service receives the two
 * download-reward flags, read back from prefs. Its prefs and AI service dependencies come through
 * injection.
 */
package app.remoteconfig2

import config.AiGenerateService
import app.fitting.config.FittingSdk
import app.remoteconfig.RemoteConfigHandler
import app.vsl.entry.LanvoTorExpandEntry
import app.core.VslBeautyModule as LanvoTorCoreEntry
import app.ralleza.LanvoTorEnhanceEntry
import art.VslArt
import feature.clothes.ClothesModule
import featurekit.FeatureKitEntry
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import prefs.AppPrefs
import lanvotor.LanvoTor

class RemoteConfigApplier @Inject constructor(
    private val appPrefs: AppPrefs,
    private val aiService: AiGenerateService
) : RemoteConfigHandler {

    private val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    override fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        // Nothing is applied unless the last fetch status is -1 (success). Any other value leaves
        // modules, prefs and the ads service unchanged.
        if (remoteConfig.info.lastFetchStatus == -1) {
            // Modules are updated in this fixed order; an exception from any one of them skips the
            // remaining modules and every prefs write below.
            LanvoTorEnhanceEntry.getModule().applyRemoteConfig(remoteConfig)
            LanvoTorCoreEntry.getBeautyRepository().applyRemoteConfig(remoteConfig)
            LanvoTorExpandEntry.createCore().applyRemoteConfig(remoteConfig)
            LanvoTor.createActionHandler().applyRemoteConfig(remoteConfig)
            ClothesModule.applyRemoteConfig(remoteConfig)
            FittingSdk.applyRemoteConfig(remoteConfig)
            FeatureKitEntry.getInstance().applyRemoteConfig(remoteConfig)
            VslArt.createRepository().applyRemoteConfig(remoteConfig)

            val prefs = appPrefs
            // The long value is converted with toInt() before it is stored.
            prefs.beautyDownFreeTimes = remoteConfig.getLong("beauty_down_free_times").toInt()
            // A key that is absent from the config reads as false, the Remote Config default for
            // booleans, unless in-app defaults set another value.
            prefs.isShowAllDownloadRewardHigh = remoteConfig.getBoolean("show_all_down_o_reward_high")
            prefs.isShowAllDownloadReward = remoteConfig.getBoolean("show_all_down_o_reward")
            prefs.isShowAllABannerHigh = remoteConfig.getBoolean("show_all_a_banner_high")
            prefs.isShowAllABanner = remoteConfig.getBoolean("show_all_a_banner")
            prefs.isShareABannerHigh = remoteConfig.getBoolean("show_share_a_banner_high")
            prefs.isShareABanner = remoteConfig.getBoolean("show_share_a_banner")
            prefs.isStyleABannerHigh = remoteConfig.getBoolean("show_style_a_banner_high")
            prefs.isStyleABanner = remoteConfig.getBoolean("show_style_a_banner")
            prefs.setShowAfterSlpNInter(
                remoteConfig.getBoolean("show_after_slp_n_inter")
            )
            prefs.setShowAfterSlpNInterHigh(
                remoteConfig.getBoolean("show_after_slp_n_inter_high")
            )
            // This call comes after the prefs writes, so the service receives the high and normal
            // reward flags that were just stored.
            aiService.setDownloadRewardFlags(
                prefs.isShowAllDownloadRewardHigh,
                prefs.isShowAllDownloadReward
            )
        }
    }
}
