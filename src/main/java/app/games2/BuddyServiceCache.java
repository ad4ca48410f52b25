/*
 * Bundles a GeneralBuddyService with a lastSync value and an insertion-ordered map from integer
 * keys to expiring review pages, all exposed through the BuddyServiceStore interface.
 */
package app.games2;

import cz.bramenex.prilazo.library.api.data.GeneralBuddyService;

import source.BuddyServiceStore;

import java.util.LinkedHashMap;

import cache.ExpiringValue;
import cz.bramenex.prilazo.library.api.data.GameReviewsPageDto;

public final class BuddyServiceCache implements BuddyServiceStore {
    public long lastSync;
    public final GeneralBuddyService service;
    /**
     * Starts empty, and LinkedHashMap keeps entries in the order they were first put.
     */
    public final LinkedHashMap<Integer, ExpiringValue<GameReviewsPageDto>> cache;

    public BuddyServiceCache(GeneralBuddyService service) {
        this.service = service;
        this.cache = new LinkedHashMap<>();
    }
}
