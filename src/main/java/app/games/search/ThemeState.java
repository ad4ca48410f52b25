/*
 * View model for a game's store links. Each handler first logs its own analytics event. The
 * Nintendo and Amazon handlers then open the URL they are given in a custom tab. The price-history
 * handler instead sends a navigation event through the storage holder's channel.
 */
package app.games.search;

import app.analytics.AnalyticsTracker;
import app.events.ActionType;
import app.events.StorageHolder;
import channel.EventChannel;
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent;
import navigation.GamesNavEvent;
import app.share.CustomTabLauncher;
import viewmodel.BaseViewModel;

/**
 * Its state is the single ThemeScreenState instance and never changes here.
 */
public final class ThemeState extends BaseViewModel {
    public final CustomTabLauncher painter;
    public final StorageHolder scope;

    public ThemeState(CustomTabLauncher customTabEventHandler, StorageHolder themeManager) {
        super(ThemeScreenState.INSTANCE);
        this.painter = customTabEventHandler;
        this.scope = themeManager;
    }

    /** Opens a price's Nintendo eShop page. */
    public final void onOpenNintendoStore(String url) {
        // The event is logged before the page opens; the URL is passed on as given.
        AnalyticsTracker.INSTANCE.logEvent(AnalyticsEvent.GameDetail.CLICK_NINTENDO_STORE, null);
        painter.openUrl(url);
    }

    /** Opens the game's Amazon search. */
    public final void onAmazonSearchClick(String url) {
        AnalyticsTracker.INSTANCE.logEvent(AnalyticsEvent.GameDetail.CLICK_AMAZON_SEARCH, null);
        painter.openUrl(url);
    }

    /** Opens the eShop price history of the game in front. */
    public final void onOpenPriceHistory() {
        // The event host is cast to EventChannel so it can send a navigation event whose target is
        // the PriceHistory action.
        AnalyticsTracker.INSTANCE.logEvent(AnalyticsEvent.GameDetail.CLICK_PRICE_HISTORY, null);
        ((EventChannel) scope.contactHolder.eventHost).send(new GamesNavEvent(ActionType.PriceHistory));
    }
}
