/*
 * Models a placement as either collapsible, with top or bottom gravity defaulting to bottom, or
 * the single Normal object.
 */
package ads2

sealed class Placement {
    data class Collapsible(val gravity: Gravity = Gravity.Bottom) : Placement() {
        enum class Gravity {
            Top, Bottom
        }
    }

    object Normal : Placement() {
        override fun toString(): String {
            return "Normal"
        }
    }

    companion object {
        /**
         * Always hands back the same Normal singleton instance.
         */
        fun normal(): Placement {
            return Normal
        }

    }
}
