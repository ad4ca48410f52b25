package app.util

import app.result.ApiResult
import app.result.SuccessResult

/**
 * Other results are ignored, and the value passed on may be null. Returns the result itself.
 */
inline fun <T> ApiResult<T>.onSuccess(respond: (Any?) -> Unit): ApiResult<T> {
    if (this is SuccessResult<*>) {
        respond(value)
    }
    return this
}
