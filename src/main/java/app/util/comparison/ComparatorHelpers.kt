package app.util.comparison

import java.util.Comparator

public open class ComparatorHelpers {
    public companion object {
        /**
         * Returns a comparator that compares values by each selector in turn
         * and returns the first non-zero result.
         */
        public fun <T> comparatorBy(vararg functions: (T) -> Comparable<*>?): Comparator<T> {
            // With no selectors every pair would compare equal, so an empty list throws
            // IllegalArgumentException.
            require(functions.isNotEmpty())
            return Comparator { first, second -> compareWithSelectors(functions, first, second) }
        }

        private fun <T> compareWithSelectors(
            functions: Array<out (T) -> Comparable<*>?>,
            first: T,
            second: T
        ): Int {
            return compareBySelectors(first, second, functions)
        }

        /**
         * Compares two nullable values; null is ordered before any other value.
         */
        public fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int {
            // Identity check first: two nulls, or the same instance, are equal without calling
            // compareTo.
            return if (a === b) {
                0
            } else if (a == null) {
                -1
            } else if (b == null) {
                +1
            } else {
                // Both values must be mutually comparable, or compareTo throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                (a as Comparable<Any>).compareTo(b)
            }
        }

        private fun <T> compareBySelectors(
            first: T,
            second: T,
            functions: Array<out (T) -> Comparable<*>?>
        ): Int {
            for (function: (T) -> Comparable<*>? in functions) {
                // Each selector runs once per side; with selectors (age, name), names are compared
                // only when ages tie.
                val result = compareNullable(function(first), function(second))
                if (result != 0) return result
            }
            return 0
        }

        /**
         * Returns a comparator that orders values in their natural order.
         */
        public fun <T: Comparable<T>> naturalComparator(): Comparator<T> {
            return naturalOrder()
        }

        /**
         * Returns a comparator that orders values in reverse natural order.
         */
        public fun <T: Comparable<T>> reverseComparator(): Comparator<T> {
            return reverseOrder<T>()
        }

    }

}
