/*
 * A successful API result whose data is the wrapped value.
 */
package app.result

data class SuccessResult<out T>(val value: T) : ApiResult<T>() {
    override val data: T get() = value

    override fun toString() = "Success(data=$value)"
}
