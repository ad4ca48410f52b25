package app.util

import app.result.ApiResult
import app.result.SuccessResult

/**
 * Other results are ignored, and the value passed on may be null.
 */
inline fun ApiResult.onSuccess(respond: (Any?) -> Unit) {
    if (this is SuccessResult<*>) {
        respond(value)
    }
}
