package viewmodel

import app.result.ApiResult
import app.result.SuccessResult

/** Runs [action] with the value of a success; returns the result unchanged. */
inline fun <T> ApiResult<T>.onSuccess(action: (T) -> Unit): ApiResult<T> {
    if (this is SuccessResult) action(value)
    return this
}
