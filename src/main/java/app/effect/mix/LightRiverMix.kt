package app.effect.mix

import assets.AssetRepository
import shader.effect.MixEffect

/**
 * Mix effect whose shader source is read from its asset file when constructed.
 */
class LightRiverMix : MixEffect(AssetRepository.get.openAsset("effect/mix/light_river.glsl"))
