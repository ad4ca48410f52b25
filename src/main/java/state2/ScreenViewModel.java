/*
 * A screen view model whose state starts with a true first field, an empty list, an empty map and
 * two nulls. The constructor then launches three jobs, a load, a collect and a watch task, each
 * handed this instance. The nine injected services are kept in public final fields.
 */
package state2;

import app.events.AppSettings;

import app.events.DefaultEventHandler;

import app.events.MapHolder;

import app.events.SubscriptionHandler;

import app.base.BaseViewModel;

import wishlist.WishlistSource;

import wishlist.AddGameToCategory;

import wishlist.RemoveGame;

import game.data.InvalidGamesSync;

import formatting.FormatterAdapter;

import kotlin.collections.EmptyList;

import kotlin.collections.MapsKt;

public final class ScreenViewModel extends BaseViewModel<ScreenState> {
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
        // The initial ScreenState is built before any field is set, because super must run first.
        // Nothing in it depends on the injected services.
        super(
                new ScreenState(
                        true,
                        EmptyList.INSTANCE,
                        MapsKt.emptyMap(),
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

        // All fields are assigned before the three launches, so each task can read them from the
        // instance it is given. The tasks are started in load, collect, watch order, but whether
        // they run in that order depends on launch.
        launch(
                new ScreenLoadTask(this, null)
        );
        launch(
                new ScreenCollectTask(this, null)
        );
        launch(
                new ScreenWatchTask(this, null)
        );
    }
}
