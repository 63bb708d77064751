/*
 * Copies fetched Remote Config values into BeautifyTemplatePrefs. It then passes the two
 * beauty-template reward flags, read back from those prefs, to DIContainer.adsConfig.
 */
package app.template.data

import app.beautify.prefs.BeautifyTemplatePrefs
import app.di6.DIContainer
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.google.firebase.remoteconfig.remoteConfig

class RemoteConfigListenerImpl(private val sharedPref: BeautifyTemplatePrefs) : RemoteConfigListener {
    private val remoteConfig = Firebase.remoteConfig
    private val refreshSignals = MutableSharedFlow<Boolean>(1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    /**
     * All values come from the argument, not from the remoteConfig field of this class, which
     * shares its name.
     */
    override fun onRemoteConfigFetched(remoteConfig: FirebaseRemoteConfig) {
        // toInt keeps only the low 32 bits, so values outside the Int range wrap.
        sharedPref.setBeautyTemplateGenFreeTimes(remoteConfig.getLong("beauty_template_gen_free_times").toInt())
        sharedPref.setMakeupTemplateStyle(remoteConfig.getString("makeup_template_style"))
        sharedPref.setIsShowStyleABannerHigh(remoteConfig.getBoolean("show_style_a_banner_high"))
        sharedPref.setIsShowStyleABanner(remoteConfig.getBoolean("show_style_a_banner"))
        sharedPref.setIsShowBeautyTemplateGenORewardHigh(remoteConfig.getBoolean("show_beauty_template_gen_o_reward_high"))
        sharedPref.setIsShowBeautyTemplateGenOReward(remoteConfig.getBoolean("show_beauty_template_gen_o_reward"))
        // This call must follow the setters above, because it reads the two reward flags back from
        // prefs.
        DIContainer.adsConfig.updateFlags(
            sharedPref.getIsShowBeautyTemplateGenORewardHigh(),
            sharedPref.getIsShowBeautyTemplateGenOReward(),
        )
    }

    companion object
}
