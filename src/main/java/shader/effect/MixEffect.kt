/*
 * Builds an effect whose fragment shader is the shared mix shader, a newline, then the given
 * source.
 */
package shader.effect

import asset.AssetRepository

open class MixEffect(
    effectSource: String,
    mixEffectFragment: String = AssetRepository.getInstance().readText("effect/mix_effect_fragment_shader.glsl") + "\n" + effectSource
) : TimedEffect(mixEffectFragment)
