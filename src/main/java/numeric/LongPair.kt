package numeric

/** A simple (quotient, remainder) holder. */
class LongPair (
  private val quotient: Long,
  private val remainder: Long
) {
  /**
   * Stored exactly as constructed; the pair enforces no relation between them.
   */
  fun getQuotient() = quotient
  fun getRemainder() = remainder
}
