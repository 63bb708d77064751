/*
 * Runs the fadegrayscale.glsl transition shader, loaded through AssetRepository, with
 * EffectRenderer.
 */
package transition.shaders

import asset.AssetRepository
import effect.EffectRenderer
import shader.ShaderProgram

class FadeGrayscaleTransition : EffectRenderer(ShaderProgram(AssetRepository.getInstance().readText("transition/light/fadegrayscale.glsl")))
