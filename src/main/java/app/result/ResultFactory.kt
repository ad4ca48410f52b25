/*
 * Builds error results and holds a shared default value range.
 */
package app.result

import app.error.ErrorInfo
import app.range.ValueRange

object ResultFactory {
    val DEFAULT_RANGE = ValueRange(-1, 15)

    fun failure(error: ErrorInfo) = ErrorResult(error = error)
}
