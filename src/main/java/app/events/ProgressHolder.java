/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class ProgressHolder {
    public final EventHost eventHost;

    public ProgressHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
