/*
 * Holds constructor lambdas that a dependency scope can call to build view models, repositories
 * and helpers. Each lambda takes a ResolutionScope and a ParametersHolder, ignores the parameters,
 * and pulls what it needs from the scope by type, mostly through scope.get. Resolution is
 * recursive: building OverviewViewModel asks for HttpConfig, which in turn asks for
 * DeviceRepository, so every type named here must be resolvable from the scope at the moment the
 * lambda runs. The lambdas keep no state; each call constructs a fresh object and leaves any
 * sharing to whatever registers them.
 */
package app.di

import If.ParametersHolder
import Lf.ResolutionScope
import Qb.TimeSource
import Sa.FilterSource
import Sa.FilterStateUpdater
import Sc.DeviceRepository
import Sc.GamesRepository
import Ja.ConfigStore
import Ja.ContinuationHolder
import Ja.ProfileHolder
import Ja.ServiceHolder
import Ja.SessionHolder
import Ja.UpcomingEventSelector
import Aa.ProgressCalculator
import Aa.ProgressDatabase
import Aa.ProgressReporter
import Aa.ProgressTracker
import Aa.RemoteSourceWrapper
import Ca.ProgressViewModel
import Ea.CardDataSource
import Fa.CardListViewModel
import Fa.CardPresenter
import Fa.DealsViewModel
import Ia.EventRepository
import Ka.SyncViewModel
import Jc.AppSettings
import Jc.BadgeHolder
import Jc.ChatHolder
import Jc.ConsentHandler
import Jc.CountryEventHandler
import Jc.DefaultEventHandler
import Jc.MenuHolder
import Jc.NotificationHolder
import app.gamedetail.LoginViewModel
import app.gamedetail.SessionViewModel
import app.share.CustomTabLauncher
import app.share.ProfileRepository
import app.share.TextShareLauncher
import ads.nativead.AdReloadTask
import bd.FeedClient
import game.data.GameParamsRequest
import game.data.GameRepository
import game.data.RemoteGateway
import game.data.SettingsStore
import la.HomeViewModel
import qa.BuddyServiceRepository
import ra.DeviceBackend
import ra.DeviceController
import ta.TimerViewModel
import uc.WidgetProvider
import va.CountrySettings
import va.HttpConfig
import va.Resettable
import va.StorageCache
import va.StorageSync
import w9.PlaceholderStub
import xa.OverviewViewModel
import za.NotificationManager2

import android.content.Context
import android.content.res.Resources

import cz.bramenex.prilazo.library.api.data.GamingBuddyService
import cz.bramenex.prilazo.library.api.data.GeneralBuddyService
import cz.bramenex.prilazo.library.api.data.PrilaZoService

/**
 * Needs nothing from the scope; every call returns a new PlaceholderStub.
 */
private val stubFactory: (ResolutionScope, ParametersHolder) -> PlaceholderStub = { _, _ ->
    PlaceholderStub()
}

/**
 * Constructs nothing itself: it returns the resources of whichever Context the scope resolves, so
 * a Context must be resolvable before Resources can be.
 */
private val resourcesFactory: (ResolutionScope, ParametersHolder) -> Resources = { scope, _ ->
    scope.get<Context>().resources
}

/**
 * Arguments are passed by name, so reordering these lines does not change which constructor slot
 * each resolved dependency fills.
 */
private val homeViewModelFactory: (ResolutionScope, ParametersHolder) -> HomeViewModel = {
    scope,
    _,
    ->
    HomeViewModel(
        autoText = scope.get<ChatHolder>(),
        now = scope.get<TimeSource>(),
        client = scope.get<FeedClient>(),
        profileRepository = scope.get<ProfileRepository>(),
        deviceRepository = scope.get<DeviceRepository>(),
        adReloadTask = scope.get<AdReloadTask>(),
    )
}

/**
 * DefaultEventHandler is also resolved by the timer, overview, card list and sync factories, each
 * time as the errorHandler argument.
 */
private val loginViewModelFactory: (ResolutionScope, ParametersHolder) -> LoginViewModel = { scope, _ ->
    LoginViewModel(
        errorHandler = scope.get<DefaultEventHandler>(),
        storage = scope.get<RemoteGateway>(),
        settings = scope.get<SettingsStore>(),
    )
}

private val sessionViewModelFactory: (ResolutionScope, ParametersHolder) -> SessionViewModel = { scope, _ ->
    SessionViewModel(scope.get<MenuHolder>())
}

/**
 * Arguments are positional here, so PrilaZoService must stay first and GamingBuddyService second
 * to match the constructor.
 */
private val buddyServiceRepositoryFactory: (ResolutionScope, ParametersHolder) -> BuddyServiceRepository = { scope, _ ->
    BuddyServiceRepository(scope.get<PrilaZoService>(), scope.get<GamingBuddyService>())
}

/**
 * TimerViewModel gets its statusUpdater argument by resolving DeviceController, so it reaches
 * DeviceBackend through this lambda.
 */
private val deviceControllerFactory: (ResolutionScope, ParametersHolder) -> DeviceController = { scope, _ ->
    DeviceController(scope.get<DeviceBackend>())
}

/**
 * The timeout is looked up only by the type Long, so it receives whatever Long the scope provides;
 * the SyncViewModel lambda makes the same lookup.
 */
private val timerViewModelFactory: (ResolutionScope, ParametersHolder) -> TimerViewModel = { scope, _ ->
    TimerViewModel(
        timeout = scope.get<Long>(),
        errorHandler = scope.get<DefaultEventHandler>(),
        navigation = scope.get<TextShareLauncher>(),
        statusUpdater = scope.get<DeviceController>(),
        config = scope.get<AppSettings>(),
        repository = scope.get<CustomTabLauncher>(),
        preferences = scope.get<ConsentHandler>(),
        updater = scope.get<CountryEventHandler>(),
    )
}

/**
 * Takes no dependencies; OverviewViewModel resolves StorageCache for its storage argument.
 */
private val storageCacheFactory: (ResolutionScope, ParametersHolder) -> StorageCache = { _, _ ->
    StorageCache()
}

/**
 * HttpConfig needs DeviceRepository, so CountrySettings and OverviewViewModel, which both ask for
 * HttpConfig, depend on DeviceRepository indirectly.
 */
private val storageReaderFactory: (ResolutionScope, ParametersHolder) -> HttpConfig = { scope, _ ->
    HttpConfig(scope.get<DeviceRepository>())
}

/**
 * Forms the chain CountrySettings, then HttpConfig, then DeviceRepository; all three must be
 * resolvable for this call to succeed.
 */
private val storageWriterFactory: (ResolutionScope, ParametersHolder) -> CountrySettings = { scope, _ ->
    CountrySettings(scope.get<HttpConfig>())
}

/**
 * The store argument is a collection rather than a single lookup, so registering another
 * Resettable changes what StorageSync receives without any edit here.
 */
private val storageSyncFactory: (ResolutionScope, ParametersHolder) -> StorageSync = { scope, _ ->
    StorageSync(
        repository = scope.get<DeviceRepository>(),
        // every registered Resettable definition
        store = scope.getAll<Resettable>(),
    )
}

/**
 * DeviceRepository is reached along two paths here, once through HttpConfig and once through
 * StorageSync.
 */
private val overviewViewModelFactory: (ResolutionScope, ParametersHolder) -> OverviewViewModel = { scope, _ ->
    OverviewViewModel(
        storage = scope.get<StorageCache>(),
        countriesLoader = scope.get<HttpConfig>(),
        countriesStore = scope.get<StorageSync>(),
        errorHandler = scope.get<DefaultEventHandler>(),
    )
}

/**
 * Positional arguments: WidgetProvider first, then DeviceRepository.
 */
private val notificationManagerFactory: (ResolutionScope, ParametersHolder) -> NotificationManager2 = { scope, _ ->
    NotificationManager2(scope.get<WidgetProvider>(), scope.get<DeviceRepository>())
}

/**
 * ProgressTracker, ProgressReporter and RemoteSourceWrapper are each built around a
 * ProgressDatabase resolved from the scope.
 */
private val progressTrackerFactory: (ResolutionScope, ParametersHolder) -> ProgressTracker = { scope, _ ->
    ProgressTracker(scope.get<ProgressDatabase>())
}

private val progressReporterFactory: (ResolutionScope, ParametersHolder) -> ProgressReporter = { scope, _ ->
    ProgressReporter(scope.get<ProgressDatabase>())
}

private val progressCalculatorFactory: (ResolutionScope, ParametersHolder) -> ProgressCalculator = { _, _ ->
    ProgressCalculator()
}

/**
 * RemoteSourceWrapper is the third type built around ProgressDatabase, and it fills the
 * remoteSource argument of ProgressViewModel.
 */
private val remoteSourceWrapperFactory: (ResolutionScope, ParametersHolder) -> RemoteSourceWrapper = { scope, _ ->
    RemoteSourceWrapper(scope.get<ProgressDatabase>())
}

/**
 * Three of these four inputs lead back to ProgressDatabase; ProgressCalculator is the only one
 * built with no dependencies.
 */
private val progressViewModelFactory: (ResolutionScope, ParametersHolder) -> ProgressViewModel = { scope, _ ->
    ProgressViewModel(
        progressCalculator = scope.get<ProgressCalculator>(),
        progressReporter = scope.get<ProgressReporter>(),
        remoteSource = scope.get<RemoteSourceWrapper>(),
        progressTracker = scope.get<ProgressTracker>(),
    )
}

private val cardDataSourceFactory: (ResolutionScope, ParametersHolder) -> CardDataSource = { scope, _ ->
    CardDataSource(scope.get<GameRepository>())
}

/**
 * Builds DealsViewModel; GameRepository is reached only through CardDataSource, while the separate
 * GamesRepository type is passed in directly.
 */
private val cardViewModelFactory: (ResolutionScope, ParametersHolder) -> DealsViewModel = { scope, _ ->
    DealsViewModel(
        dataSource = scope.get<CardDataSource>(),
        repository = scope.get<GamesRepository>(),
        badgeHolder = scope.get<BadgeHolder>(),
        appEvents = scope.get<FilterSource>(),
        alarmHandler = scope.get<FilterStateUpdater>(),
    )
}

private val cardPresenterFactory: (ResolutionScope, ParametersHolder) -> CardPresenter = { scope, _ ->
    CardPresenter(scope.get<GamesRepository>())
}

/**
 * FilterSource and GamesRepository are resolved here as well as in the DealsViewModel lambda, so
 * both view models read them from the same scope.
 */
private val cardListViewModelFactory: (ResolutionScope, ParametersHolder) -> CardListViewModel = { scope, _ ->
    CardListViewModel(
        config = scope.get<AppSettings>(),
        storage = scope.get<GameParamsRequest>(),
        progressViewEvents = scope.get<NotificationHolder>(),
        appEvents = scope.get<FilterSource>(),
        repository = scope.get<GamesRepository>(),
        errorHandler = scope.get<DefaultEventHandler>(),
    )
}

/**
 * EventRepository depends only on GeneralBuddyService.
 */
private val eventRepositoryFactory: (ResolutionScope, ParametersHolder) -> EventRepository = { scope, _ ->
    EventRepository(scope.get<GeneralBuddyService>())
}

/**
 * ContinuationHolder, ProfileHolder, SessionHolder and UpcomingEventSelector are each built from
 * the ConfigStore the scope resolves.
 */
private val continuationHolderFactory: (ResolutionScope, ParametersHolder) -> ContinuationHolder = { scope, _ ->
    ContinuationHolder(scope.get<ConfigStore>())
}

private val profileHolderFactory: (ResolutionScope, ParametersHolder) -> ProfileHolder = { scope, _ ->
    ProfileHolder(scope.get<ConfigStore>())
}

private val sessionHolderFactory: (ResolutionScope, ParametersHolder) -> SessionHolder = { scope, _ ->
    SessionHolder(scope.get<ConfigStore>())
}

private val upcomingEventSelectorFactory: (ResolutionScope, ParametersHolder) -> UpcomingEventSelector = { scope, _ ->
    UpcomingEventSelector(scope.get<ConfigStore>())
}

/**
 * TextShareLauncher is also passed to TimerViewModel as its navigation argument.
 */
private val serviceHolderFactory: (ResolutionScope, ParametersHolder) -> ServiceHolder = { scope, _ ->
    ServiceHolder(scope.get<TextShareLauncher>())
}

/**
 * Through SessionHolder and ServiceHolder this view model reaches ConfigStore and
 * TextShareLauncher, so both must be resolvable alongside its direct dependencies.
 */
private val syncViewModelFactory: (ResolutionScope, ParametersHolder) -> SyncViewModel = { scope, _ ->
    SyncViewModel(
        storage = scope.get<CountryEventHandler>(),
        timeout = scope.get<Long>(),
        errorHandler = scope.get<DefaultEventHandler>(),
        navigation = scope.get<SessionHolder>(),
        config = scope.get<AppSettings>(),
        repository = scope.get<ServiceHolder>(),
        preferences = scope.get<CustomTabLauncher>(),
    )
}
