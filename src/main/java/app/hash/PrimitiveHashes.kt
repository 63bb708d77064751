/*
 * Exposes the hashing and bit-conversion helpers of PrimitiveHashesBase as static members of a
 * singleton, so Java can call PrimitiveHashes.hashInt(...) directly without INSTANCE.
 */
package app.hash

object PrimitiveHashes : PrimitiveHashesBase() {
    @JvmStatic
    fun hashInt(value: Int): Int = PrimitiveHashesBase.hashInt(value)
    @JvmStatic
    fun hashLong(value: Long): Int = PrimitiveHashesBase.hashLong(value)

    @JvmStatic
    fun hashDouble(value: Double): Int = PrimitiveHashesBase.hashDouble(value)
    @JvmStatic
    fun hashFloat(value: Float): Int = PrimitiveHashesBase.hashFloat(value)

    @JvmStatic
    fun doubleToLongBits(value: Double): Long = PrimitiveHashesBase.doubleToLongBits(value)
    @JvmStatic
    fun floatToIntBits(value: Float): Long = PrimitiveHashesBase.floatToIntBits(value)
}
