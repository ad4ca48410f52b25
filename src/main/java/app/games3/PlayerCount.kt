package app.games3

/** Player range of one multiplayer mode. */
data class PlayerCount(val min: Int, val max: Int)
