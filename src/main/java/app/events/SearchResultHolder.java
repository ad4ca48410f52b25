/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class SearchResultHolder {
    public final EventHost eventHost;

    public SearchResultHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
