/*
 * Passes the chosen file's URI to the presenter's uriOpener.
 */
package gallery.state

import files.FileItem

suspend fun GalleryPresenter.openFile(file: FileItem) {
	uriOpener.open(file.uri)
}
