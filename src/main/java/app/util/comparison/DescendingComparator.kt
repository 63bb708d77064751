/*
 * Swaps the arguments to compareNullable: values 1 and 2 give compareNullable(2, 1) > 0, which is
 * a descending order.
 */
package app.util.comparison

import java.util.Comparator

class DescendingComparator<T>(private val selector: (T) -> Comparable<*>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val v2 = selector.invoke(o2)
        val v1 = selector.invoke(o1)
        return compareNullable(v2, v1)
    }
}
