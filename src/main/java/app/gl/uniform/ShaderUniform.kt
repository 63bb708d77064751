/*
 * Base class for GLES20 uniforms that looks up the location by name in the program. Before each
 * upload, rationalChecks throws when programId is -1. It logs an error when the location is -1,
 * unless warnings have been suppressed for that uniform.
 */
package app.gl.uniform

import android.opengl.GLES20
import android.util.Log
import graphics.Uniform

abstract class ShaderUniform<T>(name: String) : Uniform<T>(name) {

    private var suppressUniformWarning = false

    override fun glUniformGetLocation(): Int = GLES20.glGetUniformLocation(programId, name)


    override fun rationalChecks() {
        if (programId == -1) throw RuntimeException("Invalid program")
        if (uniformLocation == -1 && !suppressUniformWarning) Log.e(
            "GLSL check",
            "rationalChecks: Uniform name: $name is not found! Did you Initialize it yet?"
        )
    }

    fun setSuppressUniformWarning(suppressUniformWarning: Boolean) {
        this.suppressUniformWarning = suppressUniformWarning
    }
}
