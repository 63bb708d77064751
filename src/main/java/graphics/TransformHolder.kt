package graphics

import android.opengl.Matrix

/** A 4x4 column-major matrix, identity when created. */
class TransformHolder {
    val matrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
}
