/*
 * Keeps one EventHost, fixed at construction and read through a public final field.
 */
package app.events;

public final class ImageHolder {
    public final EventHost eventHost;

    public ImageHolder(EventHost eventHost) {
        this.eventHost = eventHost;
    }
}
