/*
 * Runs the coord_from_in.glsl transition shader, read via AssetRepository, through EffectRenderer.
 */
package transition.shaders

import asset.AssetRepository
import effect.EffectRenderer
import shader.ShaderProgram

class CoordFromInTransition : EffectRenderer(ShaderProgram(AssetRepository.getInstance().readText("transition/light/coord_from_in.glsl")))
