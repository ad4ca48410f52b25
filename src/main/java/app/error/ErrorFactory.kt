package app.error

import app.result.ErrorResult
import app.result.ResultFactory

/** Builds failed results from a message and an optional cause; the other names are the same call. */
object ErrorFactory {
    fun error(message: String, cause: Throwable? = null): ErrorResult =
        ResultFactory.failure(ErrorInfo(message = message, cause = cause))

    fun genericError(message: String): ErrorResult = error(message)

    fun errorResult(message: String): ErrorResult = error(message)

    fun result(message: String): ErrorResult = error(message)
}
