package app.template.data

import app.beautify.prefs.BeautifyTemplatePrefs
import app.di6.DIContainer
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import eg0.BufferOverflow
import fg0.MutableSharedFlow
import t70.remoteConfig

class RemoteConfigListenerImpl(private val sharedPref: BeautifyTemplatePrefs) : RemoteConfigListener {
    private val remoteConfig = Firebase.remoteConfig
    /**
     * Buffers one value. While the buffer is full, new emits are dropped and the older value
     * stays.
     */
    private val refreshSignals = MutableSharedFlow<Boolean>(1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    /**
     * Reads from the passed config, not from the remoteConfig field.
     */
    override fun onRemoteConfigFetched(remoteConfig: FirebaseRemoteConfig) {
        sharedPref.beautyTemplateGenFreeTimes = remoteConfig.p("beauty_template_gen_free_times").toInt()
        sharedPref.makeupTemplateStyle = remoteConfig.r("makeup_template_style")
        sharedPref.isShowStyleABannerHigh = remoteConfig.k("show_style_a_banner_high")
        sharedPref.isShowStyleABanner = remoteConfig.k("show_style_a_banner")
        sharedPref.isShowBeautyTemplateGenORewardHigh = remoteConfig.k("show_beauty_template_gen_o_reward_high")
        sharedPref.isShowBeautyTemplateGenOReward = remoteConfig.k("show_beauty_template_gen_o_reward")
        // Runs after the prefs are written, so the reward config gets the flags just stored.
        DIContainer.instance.adsConfig.updateRewardConfig(
            sharedPref.isShowBeautyTemplateGenORewardHigh,
            sharedPref.isShowBeautyTemplateGenOReward,
        )
    }

    companion object
}
