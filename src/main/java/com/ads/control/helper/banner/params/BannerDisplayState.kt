/*
 * Display states of a banner: Ready wraps a loaded result, Hidden and Dismissed carry no data, and
 * Clickable carries a minimum display time. Ready and Clickable define equality by hand on their
 * single value, because they are plain classes and not data classes.
 */
package com.ads.control.helper.banner.params

/**
 * Display states
 */
sealed class BannerDisplayState {
    class Ready protected constructor() : BannerDisplayState() {
        /**
         * Only create sets this. Reading it on a Ready built any other way throws
         * UninitializedPropertyAccessException.
         */
        lateinit var result: BannerResult.Loaded

        companion object {
            fun create(result: BannerResult.Loaded): Ready = Ready().also { it.result = result }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Ready) return false
            return result == other.result
        }

        override fun hashCode(): Int {
            return result.hashCode()
        }

        override fun toString(): String {
            return "Ready(result=$result)"
        }
    }

    object Hidden : BannerDisplayState()

    class Dismissed private constructor() : BannerDisplayState() {
        companion object {
            /**
             * The private constructor makes this the single Dismissed value.
             */
            val instance: Dismissed = Dismissed()
        }
    }

    class Clickable protected constructor() : BannerDisplayState() {
        /**
         * Fixed at 0, so any two Clickable values compare equal and have the same hash.
         */
        val minimumTimeKeepAdsDisplay: Long = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Clickable) return false
            return minimumTimeKeepAdsDisplay == other.minimumTimeKeepAdsDisplay
        }

        override fun hashCode(): Int {
            return minimumTimeKeepAdsDisplay.hashCode()
        }

        override fun toString(): String {
            return "Clickable(minimumTimeKeepAdsDisplay=$minimumTimeKeepAdsDisplay)"
        }
    }
}
