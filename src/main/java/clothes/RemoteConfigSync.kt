/*
 * Copies fetched Firebase Remote Config values into ClothesPrefs, then passes the reward flags to
 * the callbacks held by ClothesConfigHolder. The prefs are written first and the callbacks get
 * their arguments read back from those same prefs, so this order must be kept. The stored
 * styles_gen feeds DataUiRepoImpl.
 */
package clothes

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import feature.clothes.ClothesConfigHolder
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.clothes.ClothesPrefs
import app.remote.RemoteConfigListener

class RemoteConfigSync @Inject constructor(
    private val sharePref: ClothesPrefs,
) : RemoteConfigListener {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private val changes = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * Reads from the passed-in instance; keys absent from the config come back as Firebase
     * defaults (empty string, false, 0), and an empty styles_gen makes DataUiRepoImpl use bundled
     * styles.
     */
    override fun onConfigFetched(remoteConfig: FirebaseRemoteConfig) {
        sharePref.serviceApiKey =
            remoteConfig.getString("service_api_key")
        sharePref.stylesGen =
            remoteConfig.getString("styles_gen")

        sharePref.pickPhotoShown =
            remoteConfig.getBoolean("is_show_pickphoto")

        // toInt keeps only the low 32 bits, so a Long outside Int range wraps around.
        sharePref.hairFreeTimes =
            remoteConfig.getLong("hair_gen_free_times").toInt()

        sharePref.outfitFreeTimes =
            remoteConfig.getLong("outfit_gen_free_times").toInt()

        sharePref.isReward442 =
            remoteConfig.getBoolean("show_442_gen_o_reward")

        sharePref.isReward442High =
            remoteConfig.getBoolean("show_442_gen_o_reward_high")

        sharePref.isOutfitReward =
            remoteConfig.getBoolean("show_outfit_gen_o_reward")

        sharePref.isOutfitRewardHigh =
            remoteConfig.getBoolean("show_outfit_gen_o_reward_high")

        // The high flag is passed first and the plain flag second; the outfit callback below uses
        // the same order.
        ClothesConfigHolder.getConfig().rewards.onReward442Updated.invoke(
            sharePref.isReward442High, sharePref.isReward442
        )
        ClothesConfigHolder.getConfig().rewards.onOutfitRewardUpdated.invoke(
            sharePref.isOutfitRewardHigh, sharePref.isOutfitReward
        )
    }
}
