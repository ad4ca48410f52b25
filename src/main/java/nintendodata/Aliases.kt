/*
 * Gives the console transfer's model types names in this package.
 */
package nintendodata

typealias ConsoleData = model.ConsoleData
typealias DownloadSource = model.DownloadSource
typealias DownloadStatus = model.DownloadStatus
