package shader.effect

import android.opengl.GLES20

// The base constructor requires a non-null fragment shader, so this fails with a NullPointerException.
open class ChainEffect protected constructor() : TimedEffect(null as String) {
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
