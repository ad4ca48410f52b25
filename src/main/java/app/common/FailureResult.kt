/*
 * Wraps a thrown exception as a serializable value whose equality and hash follow the wrapped
 * exception.
 */
package app.common

import java.io.Serializable

class FailureResult(val exception: Throwable) : Serializable {

    override fun equals(other: Any?) = other is FailureResult && exception == other.exception

    override fun hashCode() = exception.hashCode()

    override fun toString() = "Failure($exception)"
}
