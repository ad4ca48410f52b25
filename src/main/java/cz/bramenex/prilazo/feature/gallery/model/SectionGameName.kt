/*
 * Pairs a name string with a game id that may be null.
 */
package cz.bramenex.prilazo.feature.gallery.model

data class SectionGameName(val gameId: Long?, val name: String)
