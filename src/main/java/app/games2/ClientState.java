/*
 * Holds settings, list content and an expiring value for a GamesRepository scope, and reset
 * discards only the expiring value.
 */
package app.games2;

import cache.ExpiringValue;
import reset.Resettable;
import source.ClientStateStore;
import app.storage.GamesRepository;

public final class ClientState implements ClientStateStore, Resettable {
    public sections.Shapes settings;
    public app.content.ListContentState client;
    public ExpiringValue state;

    public final GamesRepository scope;

    public ClientState(GamesRepository scope) {
        this.scope = scope;
        this.state = new ExpiringValue(null);
    }

    @Override
    public final void reset() {
        // Swaps in a fresh wrapper around null, the same as the constructor does; settings, client
        // and scope keep their values.
        this.state = new ExpiringValue(null);
    }
}
