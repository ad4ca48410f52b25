/*
 * Suspends while the controller's downloader downloads and stores the given source.
 */
package app.scan

import app.download.DownloadSource

suspend fun DownloadController.uploadFile(fileData: DownloadSource) {
    this.downloader.downloadAndStore(fileData)
}
