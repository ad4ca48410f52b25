/*
 * Calls one method on the player, cast to x_2, picked by variant: J for 0, T for 1 and K for any
 * other value. Any player that is not an x_2 throws ClassCastException.
 */
package app.calendar.ui

import androidx.media3.exoplayer.ExoPlayer
import kotlin.jvm.internal.Lambda
import media.playback.x_2

public class PlayerControlLambda(
    @JvmField val player: ExoPlayer,
    @JvmField val variant: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (variant) {
            0 -> (player as x_2).J()
            1 -> (player as x_2).T()
            else -> (player as x_2).K()
        }
        return Unit
    }
}
