/*
 * An immutable pair of float coordinates with value equality.
 */
package graphics

data class Vector2(val x: Float, val y: Float)
