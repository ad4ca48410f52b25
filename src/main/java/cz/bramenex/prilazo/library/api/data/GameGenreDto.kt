/*
 * Genre value with a required name and two nullable ids.
 */
package cz.bramenex.prilazo.library.api.data

data class GameGenreDto(val id: Long?, val igdb_id: Long?, val name: String)
