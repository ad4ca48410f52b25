/*
 * Holds the screen state for one game, named by the id passed first, and exposes through public
 * fields the collaborators that the detail coroutines reach. The constructor seeds a fresh state,
 * posts a GameDetail action, and then starts five coroutines, among them ResetStateSuspend,
 * StartLoadSuspend and ConsumeIntSuspend. These coroutines and the StateUpdater collectors all
 * change the state through setState on a copy of getState(), and each copy replaces only the
 * fields its mask leaves clear.
 */
package game.detail;

import dialog.DialogState;
import dialog.DialogStore;
import refs.ActivityRefPair;
import refs.ValueHolder;
import app.events.ActionType;
import mapping.Mapper;
import formatting.FormatterAdapter;
import kotlinx.coroutines.Job;

import app.events.AppSettings;
import app.events.CountryEventHandler;
import app.events.DefaultEventHandler;
import app.events.DownloadHolder;
import app.events.FeedHolder;
import app.events.FilterHolder;
import app.events.OrderHolder;
import app.events.SubscriptionHandler;
import app.events.UploadHolder;
import app.share.CustomTabLauncher;
import app.share.TextShareLauncher;
import app.subtitle.CacheRepository;
import game.data.MediaLoader;
import game.data.ScreenshotStore;
import game.data.SettingsStore;
import app.base.BaseViewModel;
import kotlin.collections.EmptyList;
import images.ImageLoader;
import wishlist.AddGameToCategory;
import wishlist.HasEnoughGames;
import wishlist.Preferences;
import wishlist.RemoveGame;

/**
 * GameDetailState is the state type, so the coroutines that read getState() cast its result to
 * GameDetailState.
 */
public final class GameDetailViewModel extends BaseViewModel<GameDetailState> {
    public final AddGameToCategory analytics;
    public final ActivityRefPair activityRef;
    public final AppSettings menuState;
    public final RemoveGame remoteConfig;
    public final DialogStore dialogs;
    public final MediaLoader mediaLoader;
    public final DialogState dialogState;
    public final CacheRepository urls;
    public final SettingsStore gameRepository;
    public final ValueHolder valueHolder;
    public final ScreenshotStore screenshots;
    public final TextShareLauncher mediaRepository;
    public final ImageLoader imageLoader;
    public final UploadHolder details;
    public final DownloadHolder events;
    public final CustomTabLauncher cacheSource;
    public final Mapper clock;
    public final FormatterAdapter navigator;
    public final DefaultEventHandler settings;
    public final FilterHolder tabs;
    public final HasEnoughGames featureFlags;
    public final FeedHolder userSession;
    public final OrderHolder ratings;
    public final SubscriptionHandler reviews;
    public final Preferences preferences;
    /**
     * Id of the game shown; the same value is also the first field of the initial state.
     */
    public final long gameId;
    public Job pendingJob;

    /**
     * Every collaborator except countryEventHandler is stored unchanged in a final field, and
     * countryEventHandler is used once to post an event and is not kept.
     */
    public GameDetailViewModel(long j, CountryEventHandler countryEventHandler, SettingsStore settingsStore, TextShareLauncher textShareLauncher, DefaultEventHandler defaultEventHandler, CustomTabLauncher customTabLauncher, Preferences preferences, AddGameToCategory addGameToCategory, RemoveGame removeGame, ImageLoader imageLoader, FeedHolder feedHolder, FormatterAdapter formatterAdapter, HasEnoughGames hasEnoughGames, SubscriptionHandler subscriptionHandler, Mapper mapper, OrderHolder orderHolder, MediaLoader mediaLoader, AppSettings appSettings, ActivityRefPair activityRefPair, DialogStore dialogStore, DialogState dialogState, ValueHolder valueHolder, CacheRepository cacheRepository, ScreenshotStore screenshotStore, UploadHolder uploadHolder, DownloadHolder downloadHolder, FilterHolder filterHolder) {
        // The initial state holds the game id, true in the third field, empty lists in the
        // seventh, twelfth and thirteenth fields, and null or false elsewhere. It exists before
        // any coroutine starts, so each launched block can read it with getState().
        super(new GameDetailState(j, null, true, null, null, null, EmptyList.INSTANCE, false, false, null, false, EmptyList.INSTANCE, EmptyList.INSTANCE, null, null));
        this.gameId = j;
        this.gameRepository = settingsStore;
        this.mediaRepository = textShareLauncher;
        this.settings = defaultEventHandler;
        this.cacheSource = customTabLauncher;
        this.preferences = preferences;
        this.analytics = addGameToCategory;
        this.remoteConfig = removeGame;
        this.imageLoader = imageLoader;
        this.userSession = feedHolder;
        this.navigator = formatterAdapter;
        this.featureFlags = hasEnoughGames;
        this.reviews = subscriptionHandler;
        this.clock = mapper;
        this.ratings = orderHolder;
        this.mediaLoader = mediaLoader;
        this.menuState = appSettings;
        this.activityRef = activityRefPair;
        this.dialogs = dialogStore;
        this.dialogState = dialogState;
        this.valueHolder = valueHolder;
        this.urls = cacheRepository;
        this.screenshots = screenshotStore;
        this.details = uploadHolder;
        this.events = downloadHolder;
        this.tabs = filterHolder;
        // Posted before any launch, so the event has gone out even if a later launch call throws.
        countryEventHandler.postEvent(ActionType.GameDetail);
        // The blocks are started in this fixed order, but the constructor does not wait for one to
        // finish before starting the next.
        launch(new ResetStateSuspend(this, null));
        launch(new FetchReleaseDatesContinuation(this, null));
        launch(new StartLoadSuspend(this, null));
        launch(new ConsumeIntSuspend(this, null));
        launch(new LoadGameStateContinuation(this, null));
    }
}
