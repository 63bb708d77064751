/*
 * Uploads a Vector2's x and y as a vec2 uniform and caches the vector.
 */
package app.gl.uniform

import android.opengl.GLES20
import graphics.Vector2

class Vec2Uniform(name: String) : ShaderUniform<Vector2>(name) {

    fun setVector2(value: Vector2) {
        rationalChecks()

        GLES20.glUniform2f(uniformId, value.x, value.y)
        dataCached(value)
    }
}
