/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class ReportHolder {
    public final EventHost eventHost;

    public ReportHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
