/*
 * Assembles a TorviNorConfig from five part builders, one per config slot, each reached through
 * the overridden base-class hooks. Only the tag part can be customized from outside, through
 * configure, which runs a block against the held TagBuilder. build then reads every builder and
 * throws if no tag id was set beforehand.
 */
package ads.builder

import android.content.Context
import app.arch.BeautyStyleItem
import app.arch.IdHolder
import app.beauty2.BeautyColors
import app.beauty2.BeautyIcons
import app.beauty2.BeautyStrings
import app.beauty2.TorviNorConfig
import builder.BaseAdConfigBuilder
import builder.InterstitialBuilder
import builder.RewardBuilder

class AdConfigBuilder(context: Context) : BaseAdConfigBuilder<
        BeautyColors,
        BeautyStyleItem,
        BeautyIcons,
        IdHolder,
        BeautyStrings>() {

    private val bannerBuilder = BannerBuilder(context)
    private val rewardBuilder = RewardBuilder()
    private val nativeBuilder = NativeBuilder()
    private val interstitialBuilder = InterstitialBuilder()
    private val tagBuilder = TagBuilder()

    fun build(): TorviNorConfig {
        return TorviNorConfig(
            interstitial(),
            reward(),
            native(),
            banner(),
            tag()
        )
    }

    // Simple delegation
    override fun interstitial(): BeautyColors = bannerBuilder.build()

    override fun reward(): BeautyStyleItem = rewardBuilder.build()

    override fun native(): BeautyIcons = nativeBuilder.build()

    override fun banner(): IdHolder = interstitialBuilder.build()

    override fun tag(): BeautyStrings = tagBuilder.build()

    // Convenience DSL method
    fun configure(init: TagBuilder.() -> Unit): AdConfigBuilder {
        // Runs the block on the same TagBuilder that build later reads, so setTagId must be called
        // here before build.
        tagBuilder.init()
        return this
    }
}
