/*
 * Bundles an EventHost, a PagedApi and a SyncApi. The constructor assigns each once, and callers
 * read them through public final fields. The class adds no logic of its own.
 */
package app.events;

import game.data.PagedApi;
import game.data.SyncApi;

public final class CheckoutHolder {
    public final EventHost eventHost;
    public final PagedApi pagedApi;
    public final SyncApi syncApi;

    public CheckoutHolder(EventHost eventHost, PagedApi pagedApi, SyncApi syncApi) {
        this.eventHost = eventHost;
        this.pagedApi = pagedApi;
        this.syncApi = syncApi;
    }
}
