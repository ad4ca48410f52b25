/*
 * Release entry with a nullable date and required category and platform ints.
 */
package cz.bramenex.prilazo.library.api.data

import java.util.Date

data class GameReleaseDateDto(
    val date: Date?,
    val category: Int,
    val platform: Int
)
