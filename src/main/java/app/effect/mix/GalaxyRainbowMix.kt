/*
 * Builds a mix effect from the galaxy_rainbow.glsl shader asset; release defers to MixEffect.
 */
package app.effect.mix

import asset.AssetRepository
import shader.effect.MixEffect

class GalaxyRainbowMix: MixEffect(AssetRepository.getInstance().readText("effect/mix/galaxy_rainbow.glsl")) {

    override fun release() {
        super.release()
    }
}
