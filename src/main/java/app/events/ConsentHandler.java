package app.events;

import app.games2.ClientState;
import channel.EventChannel;
import game.data.SyncApi;
import sections.Shapes;

public final class ConsentHandler {
    public final EventHost eventHost;
    public final SyncApi syncApi;

    public ConsentHandler(EventHost eventHost, SyncApi syncApi) {
        this.eventHost = eventHost;
        this.syncApi = syncApi;
    }

    public final void openList(Shapes list) {
        // Throws ClassCastException unless clientState is a ClientState.
        ClientState clientState = (ClientState) syncApi.clientState;
        // Settings are replaced before refresh, so the refresh already sees the new list.
        clientState.settings = list;

        ((EventChannel) eventHost).refresh();
    }
}
