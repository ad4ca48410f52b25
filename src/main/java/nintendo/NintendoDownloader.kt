/*
 * Downloads a source file and records its status in the repository. The status is set to LOADING
 * before the API call, then to ERROR or SUCCESS by result type, and the API result is returned
 * unchanged.
 */
package nintendo

import nintendodata.DownloadSource
import nintendodata.DownloadStatus
import app.result.ApiResult
import app.result.ErrorResult
import app.result.SuccessResult

class NintendoDownloader(
    private val repository: NintendoRepository,
    private val api: NintendoApi,
) {

    suspend fun downloadAndStore(source: DownloadSource): ApiResult<*> {
        repository.updateFileData(source.copy(status = DownloadStatus.LOADING))
        val result = api.downloadFile(source)
        // A result that is neither ErrorResult nor SuccessResult leaves the stored status at
        // LOADING.
        when (result) {
            is ErrorResult -> repository.updateFileData(source.copy(status = DownloadStatus.ERROR))
            is SuccessResult -> repository.updateFileData(
                source.copy(
                    status = DownloadStatus.SUCCESS
                )
            )
        }
        return result
    }
}
