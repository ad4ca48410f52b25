package app.result

/**
 * Outcome of a data-layer call: SuccessResult carries the value, ErrorResult an ErrorInfo.
 * data is the value on success and null on failure.
 */
sealed class ApiResult<out T> {
    abstract val data: T?

    fun getOrNull(): T? = data
}
