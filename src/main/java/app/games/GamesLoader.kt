package app.games

import game.data.GamesStore

/** Fills the home sections' store ahead of the Games tab asking for them (remote switch featureA). */
class GamesLoader(private val store: GamesStore) {
    suspend fun subscribeTo() {
        store.fetch(false)
    }
}
