/*
 * Holds an EventHost and a ResourceLoader. The constructor sets each once, and callers read them
 * through public final fields.
 */
package app.events;

import resources.ResourceLoader;

public final class LocaleHolder {
    public final EventHost eventHost;
    public final ResourceLoader resourceLoader;

    public LocaleHolder(EventHost eventHost, ResourceLoader resourceLoader) {
        this.eventHost = eventHost;
        this.resourceLoader = resourceLoader;
    }
}
