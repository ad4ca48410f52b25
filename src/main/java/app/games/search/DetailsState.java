/*
 * View model for a best-games screen. It keeps the event handler, settings, store and two holders
 * it is given, and starts its load as soon as it is built.
 */
package app.games.search;

import app.events.AppSettings;
import app.events.BestGamesHolder;
import app.events.CheckoutHolder;
import app.events.DefaultEventHandler;
import game.data.BestGamesStore;
import app.base.BaseViewModel;

public final class DetailsState extends BaseViewModel<BestGamesState> {
    public final CheckoutHolder mapper;
    public final DefaultEventHandler repository;
    public final AppSettings source;
    public final BestGamesStore store;
    public final BestGamesHolder scope;

    public DetailsState(DefaultEventHandler defaultEventHandler, AppSettings appSettings, BestGamesStore bestGamesStore, CheckoutHolder checkoutHolder, BestGamesHolder bestGamesHolder) {
        // The first state is built with fixed flags and a null value before any load has run.
        super(new BestGamesState(true, false, null, false));
        this.repository = defaultEventHandler;
        this.source = appSettings;
        this.store = bestGamesStore;
        this.mapper = checkoutHolder;
        this.scope = bestGamesHolder;
        // Runs last, after every field is set, because the launcher is handed this object.
        LoadBestGamesCoroutineKt.launchLoadBestGames(this);
    }
}
