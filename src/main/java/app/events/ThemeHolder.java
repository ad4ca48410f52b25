/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class ThemeHolder {
    public final EventHost eventHost;

    public ThemeHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
