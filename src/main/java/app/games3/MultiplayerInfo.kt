/*
 * Player counts for same-system, local wireless and online play, each optional.
 */
package app.games3

data class MultiplayerInfo(
    val singleSystem: PlayerCount?,
    val localWireless: PlayerCount?,
    val online: PlayerCount?
)
