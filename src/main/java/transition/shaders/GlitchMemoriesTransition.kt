/*
 * Runs the glitch_memories.glsl transition shader, loaded through AssetRepository, with
 * EffectRenderer.
 */
package transition.shaders

import asset.AssetRepository
import effect.EffectRenderer
import shader.ShaderProgram

class GlitchMemoriesTransition : EffectRenderer(ShaderProgram(AssetRepository.getInstance().readText("transition/light/glitch_memories.glsl")))
