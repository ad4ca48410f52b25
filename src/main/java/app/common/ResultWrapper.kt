/*
 * Wraps any value as a serializable result, where a FailureResult payload means failure and
 * anything else means success.
 */
package app.common

import java.io.Serializable

class ResultWrapper(val value: Any?) : Serializable {

    override fun equals(other: Any?): Boolean {
        return other is ResultWrapper && (this.value == other.value)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return if (value is FailureResult) value.toString() else "Success($value)"
    }

    companion object {
        /**
         * Expects the raw payload, not a ResultWrapper; passing a wrapper returns null because it
         * is not a FailureResult.
         */
        fun exceptionOrNull(result: Any?): Throwable? {
            return if (result is FailureResult) {
                result.exception
            } else {
                null
            }
        }
    }
}
