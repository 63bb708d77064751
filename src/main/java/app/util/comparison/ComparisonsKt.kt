/*
 * Top-level functions that forward each call to the ComparatorHelpers companion. comparatorBy
 * spreads its vararg with *, so an empty selector list fails the require there.
 */
package app.util.comparison

import java.util.Comparator

public fun <T> comparatorBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    return ComparatorHelpers.comparatorBy(*selectors)
}

public fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int {
    return ComparatorHelpers.compareNullable(a, b)
}

public fun <T: Comparable<T>> naturalComparator(): Comparator<T> {
    return ComparatorHelpers.naturalComparator()
}

public fun <T: Comparable<T>> reverseComparator(): Comparator<T> {
    return ComparatorHelpers.reverseComparator()
}
