package nintendo

import app.result.ApiResult
import model.ConsoleData
import model.DownloadSource

/** The console's local HTTP server: its file list and each file's download. */
interface NintendoApi {
    suspend fun fetchNintendoData(): ApiResult<ConsoleData>

    suspend fun downloadFile(file: DownloadSource): ApiResult<DownloadSource>
}
