/*
 * Uploads an int uniform on every call, with no value caching.
 */
package app.gl.uniform

import android.opengl.GLES20

class IntUniform(name: String) : ShaderUniform<Int>(name) {

    fun setInt(value: Int) {
        rationalChecks()

        GLES20.glUniform1i(uniformId, value)
    }
}
