/*
 * Copies a Matrix or reads its translation by dumping its nine values into one file-level buffer
 * that all three functions reuse.
 */
package app.crop

import android.graphics.Matrix

private val valuesBuffer = FloatArray(9)

fun Matrix.copy(): Matrix {
    this.getValues(valuesBuffer)
    return Matrix().apply { setValues(valuesBuffer) }
}

fun Matrix.getTranslateX(): Float {
    this.getValues(valuesBuffer)
    return valuesBuffer[Matrix.MTRANS_X]
}

fun Matrix.getTranslateY(): Float {
    this.getValues(valuesBuffer)
    return valuesBuffer[Matrix.MTRANS_Y]
}
