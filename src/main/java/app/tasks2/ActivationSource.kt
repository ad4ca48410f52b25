package app.tasks2

import app.result.ApiResult

/** Redeems a promotional code for this device. */
interface ActivationSource {
    suspend fun activateCode(code: String, deviceId: String): ApiResult<Unit>
}
