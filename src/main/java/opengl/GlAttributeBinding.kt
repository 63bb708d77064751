/*
 * Binds a named shader attribute by looking up its location in the linked program, rejecting a
 * program id of -1 first.
 */
package opengl

import android.opengl.GLES20
import shader.ShaderVariable

abstract class GlAttributeBinding<T : Any>(name: String) : ShaderVariable<T>(name) {

    override fun fetchAttribLocation(): Int {
        return GLES20.glGetAttribLocation(program(), attributeName())
    }

    override fun checkProgram() {
        if (program() == -1) {
            throw RuntimeException("Invalid program")
        }

        // Location resolution runs only after the program id has passed the -1 check.
        resolveLocation()
    }
}
