package shader

import android.opengl.GLES20
import graphics.Uniform
import opengl.VertexAttribute

/**
 * A GLES 2 program drawn over a full-screen quad: [prepare] compiles and links it on first use,
 * ties its uniforms and the quad's attributes to it, then makes it current and uploads the
 * uniforms.
 */
open class ShaderProgram(
    private val vertShader: String,
    private val fragShader: String
) {
    /** A transition or effect that brings only its fragment shader draws with the quad vertex shader. */
    constructor(fragShader: String) : this(QUAD_VERTEX_SHADER, fragShader)

    private var programId = -1
    private val uniforms = mutableListOf<Uniform<*>>()
    private val position = VertexAttribute("aPosition", floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f), 2)
    private val textureCoord = VertexAttribute("aTextureCoord", floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f), 2)

    fun <U : Uniform<*>> addUniform(uniform: U): U {
        uniforms.add(uniform)
        return uniform
    }

    fun targetBuffer(): VertexAttribute = position

    fun drawBuffer(): VertexAttribute = textureCoord

    fun prepare() {
        if (programId == -1) {
            programId = GLES20.glCreateProgram()
            val vertexShaderId = compile(GLES20.GL_VERTEX_SHADER, vertShader)
            val fragmentShaderId = compile(GLES20.GL_FRAGMENT_SHADER, fragShader)
            GLES20.glAttachShader(programId, vertexShaderId)
            GLES20.glAttachShader(programId, fragmentShaderId)
            GLES20.glLinkProgram(programId)
            GLES20.glDeleteShader(vertexShaderId)
            GLES20.glDeleteShader(fragmentShaderId)
            uniforms.forEach { it.init(programId) }
            position.init(programId)
            textureCoord.init(programId)
            onSetup()
        }
        GLES20.glUseProgram(programId)
        updateUniforms()
    }

    open fun release() {
        if (programId != -1) GLES20.glDeleteProgram(programId)
        programId = -1
    }

    protected open fun onSetup() {}

    protected open fun updateUniforms() {}

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    companion object {
        private const val QUAD_VERTEX_SHADER = """
attribute vec4 aPosition;
attribute vec2 aTextureCoord;
varying vec2 vTextureCoord;
void main() {
    gl_Position = aPosition;
    vTextureCoord = aTextureCoord;
}
"""
    }
}
