/*
 * Generic page wrapper holding a count, optional next and previous strings, and a typed result
 * list.
 */
package cz.bramenex.prilazo.library.api.data

data class PagerDto<T>(
    val count: Int,
    val next: String?,
    val previous: String?,
    val results: List<T>,
)
