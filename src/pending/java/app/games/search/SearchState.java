package app.games.search;

import app.events.DefaultEventHandler;
import app.share.CustomTabLauncher;
import game.data.SearchSource;
import game.data.SearchStore;
import viewmodel.BaseViewModel;

public final class SearchState extends BaseViewModel {
    public final CustomTabLauncher mapper;
    public final DefaultEventHandler repository;
    public final SearchSource source;
    public final SearchStore store;

    public SearchState(DefaultEventHandler defaultEventHandler, SearchSource searchSource, SearchStore searchStore, CustomTabLauncher customTabEventHandler) {
        // Initial state passes true and null; unlike LoaderState and DetailsState, construction
        // launches no load.
        super(new OpenCriticState(true, null));
        this.repository = defaultEventHandler;
        this.source = searchSource;
        this.store = searchStore;
        this.mapper = customTabEventHandler;
    }
}
