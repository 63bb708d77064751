package numeric

/**
 * Computes "long * long / divisor" as a quotient and remainder, keeping the full
 * 128-bit intermediate product when the multiplication overflows a Long.
 */
object MultiplyDivide {
  fun multiplyThenDivide(x: Long, y: Long, divisor: Long): LongPair {
    // A zero factor returns (0, 0) without reading divisor.
    if ((x == 0L) || (y == 0L)) {
      return LongPair(0, 0)
    }

    // Both factors are nonzero, so zero here can only signal overflow.
    val shortCircuit = safeMultiply(x, y)
    if (shortCircuit != 0L) {
      return LongPair(shortCircuit/divisor, shortCircuit%divisor)
    }

    // When y == divisor the remainder of x*y/y must be 0 and the quotient is x;
    // symmetrically when x == divisor the quotient is y.
    // If neither holds, the product overflows Long, so compute the full 128-bit
    // product and shift-subtract.
    if (y == divisor) {
      return LongPair(x, 0)
    }
    if (x == divisor) {
      return LongPair(y, 0)
    }

    // Sign words are 0 or -1; they correct the unsigned limb products for negative factors.
    val xSign = if (x >= 0) 0L else -1L
    val ySign = if (y >= 0) 0L else -1L
    val x0 = x and 0xFFFFFFFFL
    val x1 = (x shr 32) and 0xFFFFFFFFL
    val y0 = y and 0xFFFFFFFFL
    val y1 = (y shr 32) and 0xFFFFFFFFL
    val z0 = xSign * y0 + x1 * y1 + ySign * x0
    val z1 = x1 * y0
    val z2 = y1 * x0
    val z3 = x0 * y0
    val z4 = (z1 and 0xFFFFFFFFL) + (z2 and 0xFFFFFFFFL) + ((z3 shr 32) and 0xFFFFFFFFL)
    val z5 = ((z4 shr 32) and 0xFFFFFFFFL) + (z0 and 0xFFFFFFFFL) + ((z1 shr 32) and 0xFFFFFFFFL) +
        ((z2 shr 32) and 0xFFFFFFFFL)
    // Low and high 64-bit halves of the 128-bit product.
    val z6 = ((z4 and 0xFFFFFFFFL) shl 32) or (z3 and 0xFFFFFFFFL)
    val z7 = (z5 and 0xFFFFFFFFL) or
        ((((z5 shr 32) and 0xFFFFFFFFL) + ((z0 shr 32) and 0xFFFFFFFFL) +
            ((xSign * y1 + x1 * ySign) and 0xFFFFFFFFL)) shl 32)

    val d = if (divisor < 0) -divisor else divisor
    var r1 = z7
    var r0 = z6
    // Divide the magnitude, then reapply the sign r at the end.
    val r = if (((r1 shr 63) and 1L) == 1L) -1 else 1
    if (r == -1) {
      // 128-bit negation: invert both words, add one, and carry into r1 when r0 wraps to 0.
      r0 = (r0 xor -1L) + 1
      r1 = (r1 xor -1L)
      if (r0 == 0L) {
        r1++
      }
    }

    // Schoolbook shift-subtract division of the absolute 128-bit product by d.
    var quotient = 0L
    var remainder = 0L
    for (i in 127 downTo 0) {
      val bit = if (i < 64) {
        (r0 shr i) and 0x1
      } else {
        (r1 shr (i - 64)) and 0x1
      }
      remainder = (remainder shl 1) or bit
      // Compared unsigned, since the shift may carry into the sign bit and d may be 2^63.
      if (remainder.toULong() >= d.toULong()) {
        remainder -= d
        // A quotient bit at 63 or higher cannot fit a signed Long.
        if (i >= 63) {
          throw ArithmeticException("The result of a multiplication followed by division overflows a long")
        }
        quotient = quotient or (1L shl i)
      }
    }
    // Remainder takes the product's sign, like Long % takes the dividend's.
    return LongPair(if (divisor < 0) -quotient*r else quotient*r, r*remainder)
  }

  // Returns 0 when the product overflows Long (caller falls back to the 128-bit path).
  fun safeMultiply(x: Long, y: Long): Long {
    // Handled apart because MIN_VALUE * -1 wraps to MIN_VALUE, which would pass the division check
    // below.
    if (y == -1L) {
      if (x == Long.MIN_VALUE) {
        return 0
      }
      return -x
    }
    if (y == 1L) {
      return x
    }
    val result = x*y
    if (result/y != x) {
      return 0
    }
    return result
  }
}
