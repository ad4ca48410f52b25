/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class ProfileEditHolder {
    public final EventHost eventHost;

    public ProfileEditHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
