package media

/** A video page's player, as the player maps keyed by file id hold it. */
typealias PlayerHandle = androidx.media3.exoplayer.ExoPlayer
