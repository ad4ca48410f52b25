package nintendo

import kotlinx.coroutines.flow.Flow
import model.ConsoleData
import model.DownloadSource

/** Holds the console's file list and each file's download status during a transfer. */
interface NintendoRepository {
    val nintendoData: Flow<ConsoleData>

    fun isAfterTransfer(): Boolean

    suspend fun setNintendoData(nintendoData: ConsoleData)

    suspend fun updateFileData(fileData: DownloadSource)
}
