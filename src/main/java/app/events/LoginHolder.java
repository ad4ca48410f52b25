/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class LoginHolder {
    public final EventHost eventHost;

    public LoginHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
