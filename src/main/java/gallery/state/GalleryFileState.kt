/*
 * UI state holding the one gallery file being shown, or null.
 */
package gallery.state

import files.FileItem
import mvi.UiState

data class GalleryFileState(
	val galleryFile: FileItem? = null,
) : UiState {
	override fun toString(): String = "State(galleryFile=$galleryFile)"
}
