/*
 * A shader program that pairs the shared effect vertex shader with a given fragment shader and
 * feeds it uTime and uRatio. The setters only store values. updateUniforms pushes them, with time
 * in seconds: 2500 ms becomes 2.5.
 */
package shader.effect

import app.gl.uniform.FloatUniform
import asset.AssetRepository
import shader.ShaderProgram

open class TimedEffect(effectFragmentShader: String) : ShaderProgram(
    vertShader = AssetRepository.getInstance().readText("effect/effect_vertex_shader.glsl"),
    fragShader = effectFragmentShader
) {
    private var timeMillis: Long = 0
    private var ratio: Float = 0f

    private var timeUniform: FloatUniform = addUniform(FloatUniform("uTime"))
    private var ratioUniform: FloatUniform = addUniform(FloatUniform("uRatio"))

    fun setTimeMillis(timeMillis: Long) {
        this.timeMillis = timeMillis
    }

    fun setRatio(ratio: Float) {
        this.ratio = ratio
    }

    /**
     * No setup is needed beyond the uniforms registered in the field initializers.
     */
    override fun onSetup() {
        // Do nothing
    }

    override fun updateUniforms() {
        timeUniform.setFloat(timeMillis / 1000f)
        ratioUniform.setFloat(ratio)
    }
}
