/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class MenuHolder {
    public final EventHost eventHost;

    public MenuHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
