package ads2

/**
 * Ad size to apply when showing an ad.
 *
 */
enum class AdSize {
    /**
     * Adaptive ad size; the default.
     */
    ADAPTIVE,

    /**
     * Large banner ad size
     */
    LARGE_BANNER,

    /**
     * Medium rectangle ad size
     */
    MEDIUM_RECTANGLE,

    /**
     * Full banner ad size
     */
    FULL_BANNER,

    /**
     * Leaderboard ad size
     */
    LEADERBOARD;

    companion object {
        /**
         * ADAPTIVE is returned, matching the default named in its documentation.
         */
        fun defaultSize(): AdSize = ADAPTIVE
    }
}
