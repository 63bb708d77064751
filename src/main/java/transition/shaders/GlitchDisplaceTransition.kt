/*
 * Runs the glitch_displace.glsl transition shader, loaded through AssetRepository, with
 * EffectRenderer.
 */
package transition.shaders

import asset.AssetRepository
import effect.EffectRenderer
import shader.ShaderProgram

class GlitchDisplaceTransition : EffectRenderer(ShaderProgram(AssetRepository.getInstance().readText("transition/light/glitch_displace.glsl")))
