/*
 * Keeps a ConfigStore, fixed at construction and read through a public final field.
 */
package app.state;

public final class SessionHolder {
    public final ConfigStore config;

    public SessionHolder(ConfigStore config) {
        this.config = config;
    }
}
