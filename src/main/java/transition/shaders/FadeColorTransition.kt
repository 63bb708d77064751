/*
 * Runs the fade_color.glsl transition shader, read via AssetRepository, through EffectRenderer.
 */
package transition.shaders

import asset.AssetRepository
import effect.EffectRenderer
import shader.ShaderProgram

class FadeColorTransition : EffectRenderer(ShaderProgram(AssetRepository.getInstance().readText("transition/light/fade_color.glsl")))
