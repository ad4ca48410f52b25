/*
 * Acts as either the factory or the update callback of an AndroidView, chosen by kind. Kind 0
 * builds a PlayerView with its controller hidden, bound to players[playerId] and tagged with
 * item.id. Any other kind rebinds an existing view.
 */
package app.player

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.model.PlayerInfo

class PlayerViewFactory(
    private val kind: Int,
    private val item: PlayerInfo,
    private val players: Map<Long, Player>,
    private val playerId: Long,
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                PlayerView(p1 as Context).apply {
                    useController = false
                    player = players[playerId]
                    tag = item.id
                }
            }
            else -> {
                (p1 as PlayerView).apply {
                    // Only rebind when the view still belongs to another item.
                    if (tag != item.id) {
                        player = players[playerId]
                    }
                }
                // Returning Unit lets this kind stand in as a (PlayerView) -> Unit update
                // callback.
                Unit
            }
        }
    }
}
