/*
 * Status and message pair that errorDto() fills from a response's error body using Gson.
 */
package cz.bramenex.prilazo.library.api.data

data class ErrorDto(
    val status: String,
    val message: String
)
