/*
 * Holds three nullable values as a serializable triple with component-wise equality.
 */
package app.common

import java.io.Serializable

class TripleValue(val first: Any?, val second: Any?, val third: Any?) : Serializable {

    override fun equals(other: Any?) =
        this === other || (other is TripleValue &&
                first == other.first && second == other.second && third == other.third)

    /**
     * Null components hash as 0; (1, 2, 3) gives (1*31+2)*31+3 = 1026.
     */
    override fun hashCode() =
        (first.hashCode() * 31 + second.hashCode()) * 31 + third.hashCode()

    override fun toString() = "($first, $second, $third)"
}
