/*
 * Sends an activation code to the service, with the device id as the user id, and turns the
 * outcome into an ApiResult. Exceptions other than cancellation become a failure that keeps the
 * cause. Unsuccessful responses are read through their parsed error body.
 */
package app.activation

import app.result.ApiResult
import app.result.ResultFactory
import app.result.SuccessResult
import app.tasks2.ActivationSource
import cz.bramenex.prilazo.library.api.data.CodeActivationRequestDto
import cz.bramenex.prilazo.library.api.data.GeneralBuddyService
import cz.bramenex.prilazo.library.api.data.errorDto
import errors.ErrorFactory
import kinds.ErrorKind
import failures.ErrorInfo
import kotlin.coroutines.cancellation.CancellationException

class CodeActivator(
    private val service: GeneralBuddyService
) : ActivationSource {
    override suspend fun activateCode(
        code: String,
        deviceId: String
    ): ApiResult<Unit> {
        val response = try {
            service.codeActivation(
                CodeActivationRequestDto(
                    user_id = deviceId,
                    code = code
                )
            )
        } catch (e: CancellationException) {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // reported as a failed request.
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(
                ErrorInfo(
                    message = "Request failed",
                    cause = e
                )
            )
        }
        return when {
            // Success is judged from the raw HTTP status alone, so no body is read on success.
            response.raw().isSuccessful -> {
                SuccessResult(Unit)
            }

            else -> {
                // If no error body can be parsed, the whole function returns a generic failure at
                // once.
                val error = response.errorDto() ?: return ErrorFactory.genericError(message = "Request failed")
                // Only the exact pair status "error" and message "Invalid code" is tagged
                // INVALID_CODE, so a message of "invalid code" falls through to the untyped
                // branch.
                if (error.status == "error" && error.message == "Invalid code") {
                    ResultFactory.failure(
                        ErrorInfo(
                            kind = ErrorKind.INVALID_CODE,
                            message = error.message
                        )
                    )
                } else {
                    // Any other error body keeps the server's message but gets no specific kind.
                    ResultFactory.failure(
                        ErrorInfo(
                            message = error.message
                        )
                    )
                }
            }
        }
    }
}
