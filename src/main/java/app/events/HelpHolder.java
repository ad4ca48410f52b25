/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class HelpHolder {
    public final EventHost eventHost;

    public HelpHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
