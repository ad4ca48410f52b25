/*
 * Compares two values through their own compareTo, in natural order for order 0 and reversed for
 * any other order. Both arguments must be Comparable, or the unchecked cast throws at compare
 * time.
 */
package app.order

// Order 0 compares in natural order, any other order compares in reverse.
class OrderedComparator(
    val order: Int
) : Comparator<Any> {
    companion object {
        val ASCENDING: Comparator<Any> = OrderedComparator(0)
        val DESCENDING: Comparator<Any> = OrderedComparator(1)
    }

    override fun compare(a: Any, b: Any): Int {
        return when (order) {
            0 -> (a as Comparable<Any>).compareTo(b)
            else -> (b as Comparable<Any>).compareTo(a)
        }
    }

    /**
     * Returns the shared companion instances, so reversing twice yields ASCENDING, even for orders
     * other than 0 or 1.
     */
    override fun reversed(): Comparator<Any> {
        return when (order) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }
}
