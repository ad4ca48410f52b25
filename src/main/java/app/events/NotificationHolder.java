/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class NotificationHolder {
    public final EventHost eventHost;

    public NotificationHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
