/*
 * Lets the download package refer to the download model types.
 */
package app.download

typealias DownloadSource = model.DownloadSource
typealias DownloadStatus = model.DownloadStatus
