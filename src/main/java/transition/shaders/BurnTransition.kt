/*
 * Runs the burn.glsl transition shader, read via AssetRepository, through EffectRenderer.
 */
package transition.shaders

import asset.AssetRepository
import effect.EffectRenderer
import shader.ShaderProgram

class BurnTransition : EffectRenderer(ShaderProgram(AssetRepository.getInstance().readText("transition/light/burn.glsl")))
