/*
 * View model for a two-tab games screen. It starts on tab 0 with two empty lists and loads as soon
 * as it is built. Selecting a tab records the index and loads again only if that tab's list still
 * reports loading. Going back goes through the default event handler, and opening a game starts a
 * separate launch for that game.
 */
package app.games.search;

import app.events.AppSettings;
import app.events.DefaultEventHandler;
import cz.bramenex.prilazo.feature.games.model.Game;
import game.data.TabGamesMapper;
import game.data.TabGamesStore;
import app.base.BaseViewModel;

public final class LoaderState extends BaseViewModel<TabsState> {
    public final TabGamesMapper mapper;
    public final DefaultEventHandler repository;
    public final AppSettings source;
    public final TabGamesStore store;

    public LoaderState(DefaultEventHandler defaultEventHandler, AppSettings appSettings, TabGamesStore tabGamesStore, TabGamesMapper tabGamesMapper) {
        // Index 0 selects the upcoming list; any other index selects the released list.
        super(new TabsState(0, new GamesListState(), new GamesListState()));
        this.repository = defaultEventHandler;
        this.source = appSettings;
        this.store = tabGamesStore;
        this.mapper = tabGamesMapper;
        // Runs after every field is assigned, since the load receives this object.
        loadTabs();
    }

    public final void loadTabs() {
        LoadTabGamesCoroutineKt.launchLoadTabGames(this);
    }

    public final void onGoBack() {
        repository.sendDefaultEvent();
    }

    /** Shows tab [index]; a tab is fetched the first time it is shown. */
    public final void onSelectTab(int index) {
        TabsState tabs = getState();
        setState(tabs.copy(index, tabs.getUpcomingGames(), tabs.getReleasedGames()));
        // The lists are read from the state before the update, which still holds the same lists.
        // For example, index 1 checks the released list; if it is still loading, loadTabs runs.
        if ((index == 0 ? tabs.getUpcomingGames() : tabs.getReleasedGames()).isLoading()) {
            loadTabs();
        }
    }

    public final void onOpenGame(Game game) {
        LoadTabGamesCoroutineKt.launchOpenGame(this, game);
    }

    /** Loads the shown tab again. */
    public final void onRefresh() {
        loadTabs();
    }
}
