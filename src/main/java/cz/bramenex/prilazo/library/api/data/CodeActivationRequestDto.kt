/*
 * Pairs a user id with a code string, both required and non-null.
 */
package cz.bramenex.prilazo.library.api.data

data class CodeActivationRequestDto(
    val user_id: String,
    val code: String,
)
