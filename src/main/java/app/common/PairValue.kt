/*
 * Holds two nullable values as a serializable pair with component-wise equality and destructuring
 * support.
 */
package app.common

import java.io.Serializable

class PairValue(val first: Any?, val second: Any?) : Serializable {

    operator fun component1() = first

    operator fun component2() = second

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairValue) return false

        return first == other.first && second == other.second
    }

    override fun hashCode(): Int {
        // A null component hashes as 0, so (null, 5) gives 0*31+5 = 5.
        return (first.hashCode() * 31) + second.hashCode()
    }

    override fun toString() = "($first, $second)"
}
