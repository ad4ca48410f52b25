/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class SettingsHolder {
    public final EventHost eventHost;

    public SettingsHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
