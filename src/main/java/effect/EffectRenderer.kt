package effect

import shader.ShaderProgram

/**
 * Draws one transition: its program blends the outgoing and incoming frames.
 */
open class EffectRenderer(val program: ShaderProgram)
