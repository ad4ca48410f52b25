/*
 * Keeps a ConfigStore, fixed at construction and read through a public final field.
 */
package app.state;

public final class ProfileHolder {
    public final ConfigStore config;

    public ProfileHolder(ConfigStore config) {
        this.config = config;
    }
}
