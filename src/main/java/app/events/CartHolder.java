/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class CartHolder {
    public final EventHost eventHost;

    public CartHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
