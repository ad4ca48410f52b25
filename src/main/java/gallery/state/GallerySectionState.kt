/*
 * State for one gallery section's game search, holding the query, matched games and a loading flag
 * that searchGames sets on start and clears on finish.
 */
package gallery.state

import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName
import gallery.GallerySection
import mvi.UiState

data class GallerySectionState(
	val gallerySection: GallerySection?,
	val sectionName: String,
	val query: String,
	val results: List<GallerySectionName.Game>,
	val isLoading: Boolean,
) : UiState {
	override fun toString(): String =
		"State(gallerySection=$gallerySection, sectionName=$sectionName, query=$query, " +
			"results=$results, isLoading=$isLoading)"
}
