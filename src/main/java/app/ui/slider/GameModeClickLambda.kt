/*
 * Wraps a game mode and a toggle callback as a no-argument function: whatever `kind` holds,
 * invoking it calls `onToggle` once with the stored mode.
 */
package app.ui.slider

import cz.bramenex.prilazo.feature.games.model.GameMode

class GameModeClickLambda(
    private val onToggle: (GameMode) -> Unit,
    private val mode: GameMode,
    private val kind: Int
) : Function0<Unit> {
    override operator fun invoke() {
        when (kind) {
            0 -> onToggle(mode)
            1 -> onToggle(mode)
            else -> onToggle(mode)
        }
    }
}
