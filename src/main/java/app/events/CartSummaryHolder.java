/*
 * Pairs an EventHost with a PagedApi, both set once by the constructor and read through public
 * final fields.
 */
package app.events;

import game.data.PagedApi;

public final class CartSummaryHolder {
    public final EventHost eventHost;
    public final PagedApi pagedApi;

    public CartSummaryHolder(EventHost eventHost, PagedApi pagedApi) {
        this.eventHost = eventHost;
        this.pagedApi = pagedApi;
    }
}
