/*
 * Wraps a float vertex array as a GL attribute: enable points the attribute at its float buffer,
 * draw issues glDrawArrays, and disable turns the attribute array off.
 */
package opengl

import android.opengl.GLES20
import glutil.BufferUtils
import java.nio.FloatBuffer

class VertexAttribute(
    name: String,
    private var vertices: FloatArray,
    private var componentCount: Int
) : GlAttributeBinding<FloatArray>(name = name)  {

    private var buffer: FloatBuffer = BufferUtils.toFloatBuffer(vertices)

    fun disable() {
        GLES20.glDisableVertexAttribArray(location())
    }

    fun draw(mode: Int) {
        // Vertex count is array length divided by components, e.g. 12 floats with 3 components
        // draws 4 vertices.
        GLES20.glDrawArrays(mode, 0, vertices.size / componentCount)
    }

    fun enable() {
        GLES20.glEnableVertexAttribArray(location())
        // Stride 0 means the components are tightly packed.
        GLES20.glVertexAttribPointer(location(), componentCount, GLES20.GL_FLOAT, false, 0, buffer)
    }

    companion object
}
