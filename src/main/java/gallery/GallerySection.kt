/*
 * Groups gallery file paths under an optional section name and a set of game ids.
 */
package gallery

import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName

data class GallerySection(
    val gameIds: Set<String>,
    val sectionGameName: SectionName?,
    val files: List<String>
){
    /**
     * This constructor always sets the id set to "0".
     */
    constructor(game: GallerySectionName.Game, list: ArrayList<String>) :
            this(setOf("0"), game, list)
}
