/*
 * Orders items by selector value ascending, using compareNullable, which ranks null first.
 */
package app.util.comparison

import java.util.Comparator

class AscendingComparator<T>(private val selector: (T) -> Comparable<*>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val v1 = selector.invoke(o1)
        val v2 = selector.invoke(o2)
        return compareNullable(v1, v2)
    }
}
