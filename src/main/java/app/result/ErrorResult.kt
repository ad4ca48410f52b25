/*
 * An API result carrying error info and never any data.
 */
package app.result

import app.error.ErrorInfo

data class ErrorResult(val error: ErrorInfo, override val data: Nothing? = null) : ApiResult<Nothing>() {

    override fun toString() = "Error(error=$error, data=$data)"
}
