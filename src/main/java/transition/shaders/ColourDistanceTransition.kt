/*
 * Runs the colour_distance.glsl transition shader, loaded through AssetRepository, with
 * EffectRenderer.
 */
package transition.shaders

import asset.AssetRepository
import effect.EffectRenderer
import shader.ShaderProgram

class ColourDistanceTransition : EffectRenderer(ShaderProgram(AssetRepository.getInstance().readText("transition/light/colour_distance.glsl")))
