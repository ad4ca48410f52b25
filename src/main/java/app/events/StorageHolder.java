/*
 * Keeps a ContactHolder, set once, so its EventHost can be reached through it.
 */
package app.events;

public final class StorageHolder {
    public final ContactHolder contactHolder;

    public StorageHolder(ContactHolder contactHolder) {
        this.contactHolder = contactHolder;
    }
}
