package state2;

import app.events.AppSettings;

import app.events.DefaultEventHandler;

import app.events.MapHolder;

import app.events.SubscriptionHandler;

import viewmodel.BaseViewModel;

import wishlist.WishlistSource;

import wishlist.AddGameToCategory;

import wishlist.RemoveGame;

import game.data.InvalidGamesSync;

import format.FormatterAdapter;

import pd.u_2;

import pd.v_2;

/**
 * State is also replaced from outside this class, by MapUpdateCollector holding this view model.
 */
public final class ScreenViewModel extends BaseViewModel {
    public final AppSettings appSettings;
    public final DefaultEventHandler defaultEventHandler;
    public final WishlistSource wishlistSource;
    public final AddGameToCategory addGameToCategory;
    public final RemoveGame removeGame;
    public final MapHolder mapHolder;
    public final SubscriptionHandler subscriptionHandler;
    public final FormatterAdapter formatterAdapter;
    public final InvalidGamesSync invalidGamesSync;

    public ScreenViewModel(
            AppSettings appSettings,
            DefaultEventHandler defaultEventHandler,
            WishlistSource wishlistSource,
            AddGameToCategory addGameToCategory,
            RemoveGame removeGame,
            MapHolder mapHolder,
            SubscriptionHandler subscriptionHandler,
            FormatterAdapter formatterAdapter,
            InvalidGamesSync invalidGamesSync
    ) {
        // Initial state goes through super before any field is assigned.
        super(
                new ScreenState(
                        true,
                        u_2.T,
                        v_2.T,
                        null,
                        null
                )
        );

        this.appSettings = appSettings;
        this.defaultEventHandler = defaultEventHandler;
        this.wishlistSource = wishlistSource;
        this.addGameToCategory = addGameToCategory;
        this.removeGame = removeGame;
        this.mapHolder = mapHolder;
        this.subscriptionHandler = subscriptionHandler;
        this.formatterAdapter = formatterAdapter;
        this.invalidGamesSync = invalidGamesSync;

        // Every field is assigned before these launches because each task receives this from
        // inside the constructor; moving an assignment below them would let a task see it unset.
        BaseViewModel.launch(
                this,
                new ScreenLoadTask(this, null)
        );
        BaseViewModel.launch(
                this,
                new ScreenCollectTask(this, null)
        );
        BaseViewModel.launch(
                this,
                new ScreenWatchTask(this, null)
        );
    }
}
