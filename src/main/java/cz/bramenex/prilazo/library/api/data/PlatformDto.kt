/*
 * Holds a platform's igdb_id number together with its name.
 */
package cz.bramenex.prilazo.library.api.data

data class PlatformDto(val igdb_id: Int, val name: String)
