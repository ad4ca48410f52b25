/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class SearchHolder {
    public final EventHost eventHost;

    public SearchHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
