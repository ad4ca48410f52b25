/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class AlertHolder {
    public final EventHost eventHost;

    public AlertHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
