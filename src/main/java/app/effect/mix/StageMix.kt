/*
 * Builds a mix effect from the stage.glsl shader asset.
 */
package app.effect.mix

import asset.AssetRepository
import shader.effect.MixEffect

class StageMix : MixEffect(AssetRepository.getInstance().readText("effect/mix/stage.glsl"))
