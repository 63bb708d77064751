/*
 * Index-addressed storage on an AtomicReferenceArray that grows on writes past the end and answers
 * null for reads past it.
 */
package app.coroutines

import java.util.concurrent.atomic.AtomicReferenceArray

class ResizableArray<T>(
    initialCapacity: Int
) {
    @Volatile
    private var array: AtomicReferenceArray<T?>

    init {
        array = AtomicReferenceArray(initialCapacity)
    }

    // size of array may not reflect actual number of elements, just for fast check
    val size: Int
        get() = array.length()

    fun getAt(location: Int): T? {
        // Reading the volatile field once makes the bound check and the element read use the same
        // array, even if a write swaps it meanwhile.
        val array = this.array
        if (location < array.length()) {
            return array[location]
        }
        return null
    }

    fun setOrGrow(location: Int, value: T?) {
        val current = array
        val n = current.length()
        if (location < n) {
            current[location] = value
        } else {
            // Example: length 4 and location 9 give max(10, 8) = 10, while location 5 gives max(6,
            // 8) = 8.
            val newSize = (location + 1).coerceAtLeast(n * 2)
            val grown = AtomicReferenceArray<T?>(newSize)
            for (i in 0 until n) {
                grown[i] = current[i]
            }
            grown[location] = value
            array = grown
        }
    }
}
