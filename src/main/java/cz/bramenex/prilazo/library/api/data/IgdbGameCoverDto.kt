/*
 * Cover record carried by IgdbGameDto, pairing its id with an image_id string.
 */
package cz.bramenex.prilazo.library.api.data

data class IgdbGameCoverDto(val id: Long, val image_id: String)
