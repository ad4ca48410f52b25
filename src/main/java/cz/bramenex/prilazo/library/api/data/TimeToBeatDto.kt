/*
 * Play-time figures for one game; each of the three can be null.
 */
package cz.bramenex.prilazo.library.api.data

data class TimeToBeatDto(
    val id: Long,
    val gameId: Long,
    val count: Int,
    val hastily: Long?,
    val normally: Long?,
    val completely: Long?,
)
