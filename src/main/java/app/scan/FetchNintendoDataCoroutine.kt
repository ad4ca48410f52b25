/*
 * Suspends while collecting the repository's nintendoData flow, handing each emitted value to
 * onNintendoData.
 */
package app.scan

suspend fun DownloadController.fetchNintendoData() {
    val nintendoData = this.dataSource.repository.nintendoData
    nintendoData.collect { onNintendoData(it) }
}
