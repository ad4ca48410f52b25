/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class TimerHolder {
    public final EventHost eventHost;

    public TimerHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
