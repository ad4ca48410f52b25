/*
 * Game mode value with a required slug and name and two nullable ids.
 */
package cz.bramenex.prilazo.library.api.data

data class GameModeDto(val id: Long?, val igdb_id: Long?, val slug: String, val name: String)
