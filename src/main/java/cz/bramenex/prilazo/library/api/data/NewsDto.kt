/*
 * Generic wrapper pairing a results list with a count and nullable next and previous strings.
 */
package cz.bramenex.prilazo.library.api.data

data class NewsDto<T>(
    val count: Int,
    val next: String?,
    val previous: String?,
    val results: List<T>
)
