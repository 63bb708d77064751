/*
 * Builds an effect whose fragment shader is the shared transform shader, a newline, then the given
 * source.
 */
package shader.effect

import asset.AssetRepository

open class TransformEffect(
    effectSource: String,
    mixEffectFragment: String = AssetRepository.getInstance()
        .readText("effect/transform_effect_fragment_shader.glsl") + "\n" + effectSource
) : TimedEffect(mixEffectFragment)
