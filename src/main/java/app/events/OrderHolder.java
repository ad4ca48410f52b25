/*
 * Holds an EventHost and a GameRepository. The constructor sets each once, and callers read them
 * through public final fields.
 */
package app.events;

import game.data.GameRepository;

public final class OrderHolder {
    public final EventHost eventHost;
    public final GameRepository gameRepository;

    public OrderHolder(EventHost eventHost, GameRepository gameRepository) {
        this.eventHost = eventHost;
        this.gameRepository = gameRepository;
    }
}
