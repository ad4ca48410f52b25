/*
 * Performs the console network calls on the IO dispatcher and wraps each outcome in an ApiResult.
 * downloadFile first asks local storage for a file of that name and downloads only when none
 * exists, then hands the body to the save use case. Both methods share one pattern: thrown
 * exceptions and unsuccessful or empty responses are recorded with analytics and returned as
 * failures, while cancellation propagates.
 */
package cz.bramenex.prilazo.feature.transfer.data

import app.analytics.AnalyticsTracker
import error.ErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.LocalMediaRepository
import model.ConsoleData
import model.DownloadSource
import nintendo.NintendoApi
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ResultFactory
import app.result.SuccessResult
import usecase.SaveFileUseCase
import kotlin.coroutines.cancellation.CancellationException

class RetrofitTransferRepository(
	private val service: NintendoApiService,
	private val saveFile: SaveFileUseCase,
	private val storageRepository: LocalMediaRepository,
) : NintendoApi {

	override suspend fun downloadFile(file: DownloadSource): ApiResult<DownloadSource> =
		withContext(Dispatchers.IO) {
			val existingUri = storageRepository.findFile(file.fileName)
			if (existingUri != null) {
				// The caller's object is updated in place and is also returned as a copy that
				// carries the same uri.
				file.uri = existingUri
				return@withContext SuccessResult(file.copy(uri = existingUri))
			}
			val response = try {
				service.getFile(file.url)
			} catch (e: CancellationException) {
				// Rethrown so that coroutine cancellation is not turned into a failure result.
				throw e
			} catch (e: Exception) {
				AnalyticsTracker.recordException(e)
				return@withContext ResultFactory.failure(
					ErrorInfo(
						cause = e
					)
				)
			}
			val body = response.body()

			if (response.isSuccessful && body != null) {
				when (val result = saveFile(file.fileName, body)) {
					is SuccessResult -> {
						file.uri = result.data
						SuccessResult(file.copy(uri = result.data))
					}

					is ErrorResult -> ResultFactory.failure(result.error)
				}
			} else {
				// Covers a non-2xx status and a missing body; the message is the HTTP status text
				// from the raw response.
				AnalyticsTracker.recordException(Exception(response.raw().message))
				ResultFactory.failure(
					ErrorInfo(
						message = response.raw().message,
					)
				)
			}
		}

	override suspend fun fetchNintendoData(): ApiResult<ConsoleData> = withContext(Dispatchers.IO) {
		val response = try {
			service.getNintendoData()
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			AnalyticsTracker.recordException(e)
			return@withContext ResultFactory.failure(
				ErrorInfo(
					cause = e
				)
			)
		}
		val body = response.body()

		if (response.isSuccessful && body != null) {
			SuccessResult(body.map())
		} else {
			AnalyticsTracker.recordException(Exception(response.raw().message))
			ResultFactory.failure(
				ErrorInfo(
					message = response.raw().message,
				)
			)
		}
	}
}
