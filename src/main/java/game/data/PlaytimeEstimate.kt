package game.data

/** Hours to beat a game hastily, normally and completely; 0 means unknown. */
data class PlaytimeEstimate(val hastily: Long, val normally: Long, val completely: Long)
