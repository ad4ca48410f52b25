/*
 * Holds an EventHost and a WishlistStore. The constructor sets each once, and callers read them
 * through public final fields.
 */
package app.events;

import wishlist.WishlistStore;

public final class MapHolder {
    public final EventHost eventHost;
    public final WishlistStore wishlistStore;

    public MapHolder(EventHost eventHost, WishlistStore wishlistStore) {
        this.eventHost = eventHost;
        this.wishlistStore = wishlistStore;
    }
}
