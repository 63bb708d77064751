package shader.effect

import android.opengl.GLES20

// A subclass passes its fragment shader, as MixEffect and TransformEffect pass theirs to TimedEffect.
open class ChainEffect protected constructor(effectFragmentShader: String) : TimedEffect(effectFragmentShader) {
    /**
     * The draw buffer is enabled inside the target buffer and disabled before it, in reverse
     * order.
     */
    fun runPipeline() {
        targetBuffer().run {
            enable()
            drawBuffer().run {
                enable()
                draw(GLES20.GL_TRIANGLE_STRIP)
                disable()
            }
            disable()
        }
    }
}
