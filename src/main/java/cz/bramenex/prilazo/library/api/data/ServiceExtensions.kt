package cz.bramenex.prilazo.library.api.data

import app.result.ApiResult
import app.result.ResultFactory
import app.result.SuccessResult
import common.ErrorFactory
import failure.ErrorInfo
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun <Service : GeneralBuddyService, Dto, Model> Service.callApi(
    call: suspend Service.() -> Response<Dto>,
    toModel: (Dto) -> Model,
): ApiResult<Model> {
    // Any exception from the call, other than cancellation, becomes a failure that keeps the exception as its cause.
    val body = try {
        call().body()
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = exception))
    }
    // Retrofit's body() is null for non-2xx responses and empty bodies; both become a failure with
    // no cause.
    return body?.let { responseBody -> SuccessResult(toModel(responseBody)) }
        ?: ErrorFactory.result(message = "Request failed")
}
