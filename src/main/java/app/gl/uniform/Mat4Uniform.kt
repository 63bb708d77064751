/*
 * Uploads one column-major 4x4 matrix from a TransformHolder's array, then records the holder as
 * cached data.
 */
package app.gl.uniform

import android.opengl.GLES20
import graphics.TransformHolder

class Mat4Uniform(name: String) : ShaderUniform<TransformHolder>(name) {

    fun setMatrix4(value: TransformHolder) {
        rationalChecks()

        GLES20.glUniformMatrix4fv(uniformId, 1, false, value.matrix, 0)
        dataCached(value)
    }
}
