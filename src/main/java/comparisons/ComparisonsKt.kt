@file:JvmName("ComparisonsKt")

package comparisons

/**
 * Compares two nullable values using natural sort order. A null value is less than any non-null value.
 */
fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    // The identity check runs first, so two nulls compare equal.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/** Returns a comparator that compares [Comparable] objects in natural order. */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> naturalOrder(): Comparator<T> = kotlin.comparisons.naturalOrder<T>()
