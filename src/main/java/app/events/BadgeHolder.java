/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class BadgeHolder {
    public final EventHost eventHost;

    public BadgeHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
