/*
 * Loads the session's current game and installs its detail as the owner's state, resetting the
 * owner when no game is set or the detail has no age rating.
 */
package app.gamedetail

internal class GameDetailLoader(val owner: LoginViewModel) {

    suspend fun load() {
        val gameId = owner.session.value.gameId

        if (gameId == null) {
            owner.resettable.reset()
            return
        }

        val detail = owner.gameRepository.getGame(gameId).getOrNull()

        // A null detail and a detail without an age rating both lead to a reset.
        if (detail?.ageRating == null) {
            owner.resettable.reset()
            return
        }

        // The cast below throws ClassCastException for any other state type.
        val state = owner.state
        // The current state is expected to be a GameDetailState already.
        state as GameDetailState

        owner.state = GameDetailState(detail)
    }
}
