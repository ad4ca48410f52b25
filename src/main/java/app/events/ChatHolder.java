/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class ChatHolder {
    public final EventHost eventHost;

    public ChatHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
