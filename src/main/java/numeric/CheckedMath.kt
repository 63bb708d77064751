package numeric

/**
 * Multiplication helpers that throw ArithmeticException when the product overflows.
 */
object CheckedMath {
  /**
   * Int overflow throws even when the product would fit in a Long.
   */
  fun multiplyInts(x: Int, y: Int): Int = Math.multiplyExact(x, y)
  fun multiplyLongs(x: Long, y: Long): Long = Math.multiplyExact(x, y)
}
