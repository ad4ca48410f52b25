/*
 * Converts the console's JSON listing into domain data, turning each file name into an idle
 * download entry with its URL, content type and creation time.
 */
package cz.bramenex.prilazo.feature.transfer.data

import model.ConsoleData
import model.DownloadSource
import model.DownloadStatus
import java.util.Date

internal fun NintendoDataTo.map(): ConsoleData {
	return ConsoleData(
		consoleName = consoleName,
		files = fileNames.map(::mapToFilesData)
	)
}

private fun mapToFilesData(
	fileName: String,
) = DownloadSource(
	fileName = fileName,
	url = NintendoApiService.getFileUrl(fileName),
	downloadTime = Date(),
	type = getContentType(fileName),
	uri = null,
	status = DownloadStatus.IDLE,
)

/**
 * The suffix check is case-sensitive: clip.mp4 gives video/mp4, while CLIP.MP4 or photo.png give
 * image/jpg.
 */
internal fun getContentType(fileName: String) =
	if (fileName.endsWith(".mp4")) "video/mp4" else "image/jpg"
