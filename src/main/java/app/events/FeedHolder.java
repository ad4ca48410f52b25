/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class FeedHolder {
    public final EventHost eventHost;

    public FeedHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
