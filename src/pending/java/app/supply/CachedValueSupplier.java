/*
 * Supplies one of two values held by a source object, chosen by kind. Kind 0 returns the X value
 * as a ValueEntry, and any other kind returns the u0 value as a CacheEntry.
 */
package app.supply;

import cache.CacheEntry;

import app.util.Checks;

import com.google.android.gms.internal.ads.Nc_2;

import inject.InstanceProvider;

import entries.ValueEntry;

public final class CachedValueSupplier implements InstanceProvider {
    // Selects which value of the source is supplied.
    public final int kind;
    public final Nc_2 source;

    public CachedValueSupplier(Nc_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        // Each call reads the source field afresh, so a later change to it is seen. Example: kind
        // 1 or kind -3 both go to default.
        switch (this.kind) {
            case 0: {
                final ValueEntry entry = (ValueEntry)this.source.X;
                Checks.requireNonNull(entry);
                return entry;
            }
            default: {
                final CacheEntry cacheEntry = (CacheEntry)this.source.u0;
                Checks.requireNonNull(cacheEntry);
                return cacheEntry;
            }
        }
    }
}
