/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class ContactHolder {
    public final EventHost eventHost;

    public ContactHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
