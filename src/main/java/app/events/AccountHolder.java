/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class AccountHolder {
    public final EventHost eventHost;

    public AccountHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
