/*
 * Pairs an EventHost with a SyncApi, each assigned once and read through public final fields.
 */
package app.events;

import game.data.SyncApi;

public final class RefundHolder {
    public final EventHost eventHost;
    public final SyncApi syncApi;

    public RefundHolder(EventHost eventHost, SyncApi syncApi) {
        this.eventHost = eventHost;
        this.syncApi = syncApi;
    }
}
