/*
 * Runs the color_phase.glsl transition shader, read via AssetRepository, through EffectRenderer.
 */
package transition.shaders

import asset.AssetRepository
import effect.EffectRenderer
import shader.ShaderProgram

class ColorPhaseTransition : EffectRenderer(ShaderProgram(AssetRepository.getInstance().readText("transition/light/color_phase.glsl")))
