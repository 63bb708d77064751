package app.hash

/** Hash codes of primitive values, as the JVM's boxed types compute them. */
open class PrimitiveHashesBase {
    companion object {
        fun hashInt(value: Int): Int = value
        fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()
        fun hashDouble(value: Double): Int = hashLong(doubleToLongBits(value))
        fun hashFloat(value: Float): Int = floatToIntBits(value).toInt()
        fun doubleToLongBits(value: Double): Long = java.lang.Double.doubleToLongBits(value)
        fun floatToIntBits(value: Float): Long = java.lang.Float.floatToIntBits(value).toLong()
    }
}
