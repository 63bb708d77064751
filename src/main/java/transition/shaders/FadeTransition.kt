/*
 * Runs the fade.glsl transition shader, read via AssetRepository, through EffectRenderer.
 */
package transition.shaders

import asset.AssetRepository
import effect.EffectRenderer
import shader.ShaderProgram

class FadeTransition : EffectRenderer(ShaderProgram(AssetRepository.getInstance().readText("transition/light/fade.glsl")))
