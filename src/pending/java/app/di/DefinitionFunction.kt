/*
 * Supplies the construction bodies for thirty Koin definitions from one class. Each companion
 * constant is a DefinitionFunction with a fixed kind from 0 to 29. When Koin calls invoke with the
 * resolving Scope, the when on kind picks one constructor and fills its arguments by looking up
 * other types in that same scope. Arguments are looked up left to right in the order written, so
 * branches such as DeeplinkNavigator or FeedViewModel pull in their dependencies' definitions
 * first. No state is kept between calls, and every invoke runs a constructor and returns a new
 * object.
 */
package app.di

import android.content.Context
import app.cache.CacheCleaner
import app.cache.CacheKeys
import app.cache.CacheReader
import app.cache.CacheStore
import app.cache.CacheWriter
import app.channel.EventChannel
import app.deeplink.DeeplinkNavigator
import app.events.AppSettings
import app.events.CartHolder
import app.events.CheckoutHolder
import app.events.ConsentHandler
import app.events.CountrySettingEventHandler
import app.events.CountrySettingHandler
import app.events.DefaultEventHandler
import app.events.EventDetailHandler
import app.events.EventHost
import app.events.FilterHolder
import app.events.MenuHolder
import app.events.NetworkSource
import app.events.ProfileHolder
import app.events.SearchHolder
import app.events.ThemeHolder
import app.events.TimerHolder
import app.feed.FeedViewModel
import app.navigation.GamesNavigation
import app.navigation.NewsNavigation
import app.navigation.TransferNavigation
import app.network.DispatcherHolder
import app.network.FeedClient
import app.player.PlayerController
import app.session.SessionStore
import app.share.ShareHandler
import app.storage.DeviceRepository
import app.storage.GamesRepository
import app.widget.DeleteContext
import app.widget.WidgetController
import app.widget.WidgetDataSource
import app.widget.WidgetMediaList
import app.widget.WidgetMediaLoader
import app.widget.WidgetPrefs
import app.widget.WidgetProvider
import app.widget.WidgetSettings
import app.widget.WidgetState
import app.widget.WidgetStore
import app.widget.WidgetUpdater
import game.data.GameDataSource
import game.data.PagedApi
import game.data.SyncApi
import kotlin.jvm.internal.Lambda
import media.DeleteRequestLauncher
import media.LocalMediaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition lambdas; [kind] selects which dependency is built.
 */
class DefinitionFunction(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(arity),
    Function2<Scope, ParametersHolder, Any?> {
    /**
     * Every lookup passes a null qualifier and null parameters, so each dependency is found by its
     * class alone in the given scope.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): Any? {
        // kind is fixed at construction, so a given instance always takes the same branch. Values
        // 0 to 28 match their own branches, and anything else, 29 included, falls to the else
        // branch.
        return when (kind) {
            // WidgetStore and DeleteContext on the next line both take the scope's
            // WidgetDataSource, so both wrap whatever instance the scope holds for that type.
            0 -> WidgetStore(scope.get(WidgetDataSource::class, null, null))
            1 -> DeleteContext(scope.get(WidgetDataSource::class, null, null))
            2 -> {
                // The LocalMediaRepository result is discarded, but the lookup still runs, so if
                // that type cannot be resolved Koin throws here before WidgetState(0) is built.
                scope.get<LocalMediaRepository>(LocalMediaRepository::class, null, null)
                WidgetState(0)
            }
            3 -> WidgetProvider(scope.get(LocalMediaRepository::class, null, null))
            4 -> WidgetMediaList(scope.get(LocalMediaRepository::class, null, null))
            5 -> {
                // Both lookups run for their effect only; their results are not passed to
                // WidgetSettings, which receives 0.
                scope.get<WidgetPrefs>(WidgetPrefs::class, null, null)
                scope.get<WidgetController>(WidgetController::class, null, null)
                WidgetSettings(0)
            }
            // Named arguments are evaluated in the order written, so WidgetPrefs is resolved
            // before WidgetController. Kinds 7 and 8 follow the same pattern with their own pairs.
            6 -> WidgetUpdater(
                widgetPrefs = scope.get(WidgetPrefs::class, null, null),
                widgetController = scope.get(WidgetController::class, null, null),
            )
            7 -> WidgetMediaLoader(
                dressCache = scope.get(LocalMediaRepository::class, null, null),
                widgetController = scope.get(WidgetController::class, null, null),
            )
            // Takes WidgetPrefs plus the LocalMediaRepository under the name dressCache. Branches
            // 5, 6, 7 and 9 all resolve WidgetController from the scope.
            8 -> WidgetController(
                widgetPrefs = scope.get(WidgetPrefs::class, null, null),
                dressCache = scope.get(LocalMediaRepository::class, null, null),
            )
            // Needs three unrelated lookups, and if any one of them fails the constructor is never
            // reached.
            9 -> DeleteRequestLauncher(
                widgetController = scope.get(WidgetController::class, null, null),
                dispatcherHolder = scope.get(DispatcherHolder::class, null, null),
                gamesRepo = scope.get(GamesRepository::class, null, null),
            )
            // This is the only branch that reads the Android Context directly. Branches 2, 3, 4, 7
            // and 8 depend on LocalMediaRepository instead.
            10 -> LocalMediaRepository(scope.get(Context::class, null, null))
            // The three navigation branches share the DeviceRepository lookup under the parameter
            // get and differ only in their first holder.
            11 -> GamesNavigation(
                timerHolder = scope.get(TimerHolder::class, null, null),
                get = scope.get(DeviceRepository::class, null, null),
            )
            12 -> NewsNavigation(
                countryHandler = scope.get(CountrySettingHandler::class, null, null),
                get = scope.get(DeviceRepository::class, null, null),
            )
            13 -> TransferNavigation(
                cartHolder = scope.get(CartHolder::class, null, null),
                get = scope.get(DeviceRepository::class, null, null),
            )
            // This is the widest branch, with eleven lookups resolved in the listed order. The
            // first type that cannot be resolved stops the remaining lookups and the construction.
            14 -> DeeplinkNavigator(
                appSettings = scope.get(AppSettings::class, null, null),
                transferNav = scope.get(TransferNavigation::class, null, null),
                gamesNav = scope.get(GamesNavigation::class, null, null),
                newsNav = scope.get(NewsNavigation::class, null, null),
                profileHolder = scope.get(ProfileHolder::class, null, null),
                eventDetailHandler = scope.get(EventDetailHandler::class, null, null),
                consentHandler = scope.get(ConsentHandler::class, null, null),
                filterHolder = scope.get(FilterHolder::class, null, null),
                gameDataSource = scope.get(GameDataSource::class, null, null),
                get = scope.get(DeviceRepository::class, null, null),
                networkSource = scope.get(NetworkSource::class, null, null),
            )
            // SessionStore here, PlayerController (20) and EventChannel (21) take nothing from the
            // scope.
            15 -> SessionStore()
            // The reader, writer (17) and cleaner (18) all use the scope's CacheStore, and only
            // the writer also needs CacheKeys.
            16 -> CacheReader(scope.get(CacheStore::class, null, null))
            17 -> CacheWriter(
                keys = scope.get(CacheKeys::class, null, null),
                store = scope.get(CacheStore::class, null, null),
            )
            18 -> CacheCleaner(scope.get(CacheStore::class, null, null))
            // Resolves WidgetStore, WidgetMediaList and CacheCleaner, the types that kinds 0, 4
            // and 18 construct, along with ShareHandler and FeedClient. The WidgetMediaList is
            // passed under the name dressCache.
            19 -> FeedViewModel(
                shareHandler = scope.get(ShareHandler::class, null, null),
                widgetStore = scope.get(WidgetStore::class, null, null),
                client = scope.get(FeedClient::class, null, null),
                dressCache = scope.get(WidgetMediaList::class, null, null),
                cleaner = scope.get(CacheCleaner::class, null, null),
            )
            20 -> PlayerController()
            21 -> EventChannel()
            // Branches 22 to 28 and the else branch each hand the scope's EventHost to their
            // constructor. Branch 26 additionally needs PagedApi and SyncApi.
            22 -> CountrySettingHandler(scope.get(EventHost::class, null, null))
            23 -> DefaultEventHandler(scope.get(EventHost::class, null, null))
            24 -> MenuHolder(scope.get(EventHost::class, null, null))
            25 -> ThemeHolder(scope.get(EventHost::class, null, null))
            26 -> CheckoutHolder(
                host = scope.get(EventHost::class, null, null),
                payApi = scope.get(PagedApi::class, null, null),
                syncApi = scope.get(SyncApi::class, null, null),
            )
            27 -> SearchHolder(scope.get(EventHost::class, null, null))
            28 -> FilterHolder(scope.get(EventHost::class, null, null))
            else -> CountrySettingEventHandler(scope.get(EventHost::class, null, null))
        }
    }

    companion object {
        @JvmField val WIDGET_STORE = DefinitionFunction(2, 0)
        @JvmField val DELETE_CONTEXT = DefinitionFunction(2, 1)
        @JvmField val WIDGET_STATE = DefinitionFunction(2, 2)
        @JvmField val WIDGET_PROVIDER = DefinitionFunction(2, 3)
        @JvmField val WIDGET_MEDIA_LIST = DefinitionFunction(2, 4)
        @JvmField val WIDGET_SETTINGS = DefinitionFunction(2, 5)
        @JvmField val WIDGET_UPDATER = DefinitionFunction(2, 6)
        @JvmField val WIDGET_MEDIA_LOADER = DefinitionFunction(2, 7)
        @JvmField val WIDGET_CONTROLLER = DefinitionFunction(2, 8)
        @JvmField val DELETE_REQUEST_LAUNCHER = DefinitionFunction(2, 9)
        @JvmField val LOCAL_MEDIA_REPOSITORY = DefinitionFunction(2, 10)
        @JvmField val GAMES_NAVIGATION = DefinitionFunction(2, 11)
        @JvmField val NEWS_NAVIGATION = DefinitionFunction(2, 12)
        @JvmField val TRANSFER_NAVIGATION = DefinitionFunction(2, 13)
        @JvmField val DEEPLINK_NAVIGATOR = DefinitionFunction(2, 14)
        @JvmField val SESSION_STORE = DefinitionFunction(2, 15)
        @JvmField val CACHE_READER = DefinitionFunction(2, 16)
        @JvmField val CACHE_WRITER = DefinitionFunction(2, 17)
        @JvmField val CACHE_CLEANER = DefinitionFunction(2, 18)
        @JvmField val FEED_VIEW_MODEL = DefinitionFunction(2, 19)
        @JvmField val PLAYER_CONTROLLER = DefinitionFunction(2, 20)
        @JvmField val EVENT_CHANNEL = DefinitionFunction(2, 21)
        @JvmField val COUNTRY_SETTING_HANDLER = DefinitionFunction(2, 22)
        @JvmField val DEFAULT_EVENT_HANDLER = DefinitionFunction(2, 23)
        @JvmField val MENU_HOLDER = DefinitionFunction(2, 24)
        @JvmField val THEME_HOLDER = DefinitionFunction(2, 25)
        @JvmField val CHECKOUT_HOLDER = DefinitionFunction(2, 26)
        @JvmField val SEARCH_HOLDER = DefinitionFunction(2, 27)
        @JvmField val FILTER_HOLDER = DefinitionFunction(2, 28)
        /**
         * Kind 29 has no branch of its own and reaches CountrySettingEventHandler through else,
         * which any other unmatched kind would also build.
         */
        @JvmField val COUNTRY_SETTING_EVENT_HANDLER = DefinitionFunction(2, 29)
    }
}
