/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class FilterHolder {
    public final EventHost eventHost;

    public FilterHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
