/*
 * Keeps per-game session data (name, id, Game, review source) plus a raw map cache for a
 * GamesRepository scope, and reset empties only the cache.
 */
package app.games2;

import cz.bramenex.prilazo.feature.games.model.Game;
import app.games3.GameReviewSource;
import reset.Resettable;
import source.GameSessionStore;
import app.storage.GamesRepository;

import java.util.LinkedHashMap;

public final class GameSession implements GameSessionStore, Resettable {
    public String name;
    public Long gameId;
    public Game game;
    public GameReviewSource state;

    public final GamesRepository scope;
    public final LinkedHashMap cache;

    public GameSession(GamesRepository scope) {
        this.scope = scope;
        this.cache = new LinkedHashMap();
    }

    @Override
    public final void reset() {
        // cache is final, so reset empties the same map in place; name, gameId, game and state
        // keep their values across reset.
        this.cache.clear();
    }
}
