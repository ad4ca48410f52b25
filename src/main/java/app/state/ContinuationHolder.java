/*
 * Keeps a ConfigStore, fixed at construction and read through a public final field.
 */
package app.state;

public final class ContinuationHolder {
    public final ConfigStore config;

    public ContinuationHolder(ConfigStore config) {
        this.config = config;
    }
}
