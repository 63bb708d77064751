/*
 * Builds a mix effect from the round_rainbow.glsl shader asset.
 */
package app.effect.mix

import asset.AssetRepository
import shader.effect.MixEffect

class RoundRainbowMix : MixEffect(AssetRepository.getInstance().readText("effect/mix/round_rainbow.glsl"))
