/*
 * Sealed hierarchy of gallery sections; its one case names a game, with an optional id.
 */
package cz.bramenex.prilazo.feature.gallery.model

sealed class GallerySectionName {
    data class Game(val gameId: Long?, val name: String): GallerySectionName()
}
