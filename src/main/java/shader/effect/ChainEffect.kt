package shader.effect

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
                draw(5)
                disable()
            }
            disable()
        }
    }
}
