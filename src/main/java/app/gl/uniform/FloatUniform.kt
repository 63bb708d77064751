/*
 * Uploads a float shader uniform, skipping the GL call when the value equals the cached one.
 */
package app.gl.uniform

import android.opengl.GLES20

class FloatUniform(name: String) : ShaderUniform<Float>(name) {

    fun setFloat(value: Float) {
        rationalChecks()

        if (getDataCached() == value) return

        GLES20.glUniform1f(uniformId, value)
        dataCached(value)
    }
}
