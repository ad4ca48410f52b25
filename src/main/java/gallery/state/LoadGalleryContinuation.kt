/*
 * Copies each emission from galleryLoader into presenter state and clears the loading flag.
 */
package gallery.state

suspend fun GalleryPresenter.loadGallery() {

	galleryLoader.load().collect { files ->
		setState(
			currentState().copy(
				isLoading = false,
				groupedFiles = files
			)
		)
	}
}
