/*
 * Wraps a single outlet name, its only field.
 */
package cz.bramenex.prilazo.library.api.data

data class OutletDto(
    val name: String,
)
