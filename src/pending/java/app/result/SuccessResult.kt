package app.result

data class SuccessResult(val value: Any?) : ApiResult() {

    /**
     * Prints the value under the name data, not value.
     */
    override fun toString() = "Success(data=$value)"
}
