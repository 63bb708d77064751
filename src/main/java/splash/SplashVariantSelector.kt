package splash

/**
 * Picks which splash a session opens: 0 is the default splash, 1 the WCB splash. Sessions
 * alternate between the two.
 */
object SplashVariantSelector {
    private const val VARIANT_COUNT = 2

    fun selectVariant(sessionCount: Int): Int = sessionCount % VARIANT_COUNT
}
