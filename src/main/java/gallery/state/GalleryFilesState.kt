/*
 * Screen state for the file gallery: loading flag, grouped sections, grid shape and the opened
 * file. Defaults start with isLoading true, so a fresh instance reads as loading, while Empty is
 * the blank non-loading state.
 */
package gallery.state

import files.FileItem
import gallery.GallerySection
import mvi.UiState

data class GalleryFilesState(
	val isLoading: Boolean = true,

	val groupedFiles: List<GallerySection> =
		emptyList(),

	val imageAspectRation: Float = 1f,
	val imageInRow: Int = 3,

	val openedFile: FileItem? = null,
	val gameNames: List<String> = listOf("dada")
) : UiState {
	override fun toString(): String =
		"State(isLoading=$isLoading, groupedFiles=$groupedFiles, imageAspectRation=$imageAspectRation, " +
			"imageInRow=$imageInRow, openedFile=$openedFile, gameNames=$gameNames)"

	companion object {
		/** No sections and nothing loading. */
		val Empty = GalleryFilesState(isLoading = false)
	}
}
