/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class ProfileHolder {
    public final EventHost eventHost;

    public ProfileHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
