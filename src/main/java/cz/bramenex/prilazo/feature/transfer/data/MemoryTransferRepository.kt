/*
 * Keeps the latest console data in memory and publishes it through a flow that stays silent until
 * data is first set. A mutex serializes writes, so the read-modify-write in updateFileData cannot
 * interleave with setNintendoData, which also raises the after-transfer flag.
 */
package cz.bramenex.prilazo.feature.transfer.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import model.ConsoleData
import model.DownloadSource
import nintendo.NintendoRepository

class MemoryTransferRepository : NintendoRepository {

    private val mutex = Mutex()

    private val _nintendoData = MutableStateFlow<ConsoleData?>(null)
    override val nintendoData: Flow<ConsoleData> = _nintendoData.asStateFlow().filterNotNull()

    private var afterTransfer = false

    override fun isAfterTransfer(): Boolean = afterTransfer

    fun setAfterTransfer(isAfterTransfer: Boolean) {
        afterTransfer = isAfterTransfer
    }

    override suspend fun setNintendoData(nintendoData: ConsoleData) {
        mutex.withLock {
            this._nintendoData.value = nintendoData
        }
        setAfterTransfer(true)
    }

    override suspend fun updateFileData(fileData: DownloadSource) {
        mutex.withLock {
            // When nothing has been stored yet, first() returns null at once and the update is
            // dropped; withLock still releases the mutex on this return.
            val currentData = _nintendoData.first() ?: return
            // Replace the entry with the same file name, keeping its position
            val updatedFiles = currentData.files.toMutableList()
            // Example: files [a.jpg, b.mp4] updated with b.mp4 gives index 1, so the new entry
            // goes back at position 1; with no match the list keeps its contents.
            val index = updatedFiles.indexOfFirst { it.fileName == fileData.fileName }
            if (index >= 0) {
                updatedFiles.removeAt(index)
                updatedFiles.add(index, fileData)
            }
            _nintendoData.value = currentData.copy(files = updatedFiles)
        }
    }
}
