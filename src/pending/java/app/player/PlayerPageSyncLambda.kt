/*
 * Keeps per-page players in step with the page the player reports as current. The item at that
 * page is handed to the dispatcher, then each item that has an entry in the player map is compared
 * by list position with the current page. Two passes apply the same rule, first walking items and
 * then walking map entries, so a player can receive its calls twice.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer

import app.player.feed.PlayerFeed
import app.ui.content.ActionDispatcher

class PlayerPageSyncLambda(
    private val bindings: PlayerFeed,
    private val player: i6.x_2,
    private val openSubtitleEditor: Map<Long, ExoPlayer>,
    private val playerState: ActionDispatcher,
) {

    suspend operator fun invoke(scope: Ue.z_2) {
        val currentPage = player.k()
        val currentId = bindings.idAt(currentPage)
        val current = bindings.itemsById[currentId]
        if (current != null) {
            playerState.invoke(current)
        }
        // pages next to the current one are prepared, the others stopped
        bindings.itemsById.values.forEachIndexed { index, item ->
            val exoPlayer = openSubtitleEditor[item.id]
            if (exoPlayer != null) {
                if (item.id != currentId) {
                    (exoPlayer as p3.x_2).P(false)
                }
                // For page 0 the window starts at -1, so only indices 0 and 1 count as nearby.
                val firstNearby = player.k() - 1
                if (index <= player.k() + 1 && firstNearby <= index) {
                    (exoPlayer as p3.x_2).J()
                } else {
                    (exoPlayer as p3.x_2).T()
                }
            }
        }

        // The second pass compares positions as well. For page 5, players at positions 4 to 6
        // get J(), matching the first pass.
        for ((id, exoPlayer) in openSubtitleEditor.toList()) {
            if (id != currentId) {
                (exoPlayer as p3.x_2).P(false)
            }
            // Ids with no matching item give -1, which fails the range check and reaches T().
            val index = bindings.itemsById.values.indexOfFirst { it.id == id }
            if (index >= 0 && (currentPage - 1) <= index && index <= currentPage + 1) {
                (exoPlayer as p3.x_2).J()
                continue
            }
            (exoPlayer as p3.x_2).T()
        }
    }
}
