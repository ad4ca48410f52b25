/*
 * Registers with Koin the game detail, price history, eShop, company, search and login view models
 * and the helpers they take. Singles are shared for the container's life, factories build a new
 * helper on every request, and viewModel entries live as long as their screen's owner. Koin
 * resolves each get() by type when an instance is first needed, so declaration order here does not
 * matter, but every type asked for must be registered in some module listed in allModules.
 */
package cz.bramenex.prilazo.app.di

import app.eshop.EshopViewModel
import app.gamedetail.LoginViewModel
import app.games2.BuddyServiceCache
import app.games.search.SearchState
import app.games.search.ThemeState
import game.data.SearchSource
import game.data.SearchStore
import app.events.ContactHolder
import app.events.MenuHolder
import app.gamedetail.SessionViewModel
import app.events.StorageHolder
import companies.TimerViewModel
import navigation.ReviewsDestination
import app.events.AppSettings
import app.events.DownloadHolder
import app.events.FeedHolder
import app.events.FilterHolder
import app.events.OrderHolder
import app.events.SubscriptionHandler
import app.events.UploadHolder
import app.prices.PriceHistoryRepository
import app.share.CustomTabLauncher
import app.share.TextShareLauncher
import app.subtitle.CacheRepository
import dialog.DialogState
import dialog.DialogStore
import formatting.FormatterAdapter
import game.data.GameDetailApi
import game.data.MediaLoader
import game.data.PagedApi
import game.data.ScreenshotStore
import game.data.SettingsStore
import game.detail.GameDetailViewModel
import images.ImageLoader
import mapping.Mapper
import mapping.NotificationStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module
import refs.ActivityRefPair
import refs.ValueHolder
import worker.WorkerSingle
import wishlist.Preferences

/** Game detail, prices, reviews, age rating and company detail. */
val detailModule = module {
    // Factories: each view model that asks for one of these holders gets its own instance.
    factory { SubscriptionHandler(get()) }
    factory { FeedHolder(get()) }
    factory { FilterHolder(get()) }
    factory { OrderHolder(get(), get()) }
    factory { UploadHolder(get(), get()) }
    factory { DownloadHolder(get(), get()) }
    // SettingsStore, ScreenshotStore and PagedApi all resolve to the one GameDetailApi single, so
    // each is the same object.
    single<SettingsStore> { get<GameDetailApi>() }
    single<ScreenshotStore> { get<GameDetailApi>() }
    single<PagedApi> { get<GameDetailApi>() }
    factory { TextShareLauncher(get()) }
    factory { CustomTabLauncher(get()) }
    factory { FormatterAdapter(get()) }
    single { Mapper(NotificationStore(androidContext())) }
    factory { MediaLoader(get(), get()) }
    // it.get() takes a value the caller passes as a parameter; the helpers built inline here are
    // new for each GameDetailViewModel, not shared with the container.
    viewModel {
        GameDetailViewModel(
            it.get(), get(), get(), get(), get(), get(), Preferences(), get(), get(), ImageLoader(), get(), get(), get(),
            get(), get(), get(), get(), AppSettings(get(), get()), ActivityRefPair(app.player.ActivityRef(get())), DialogStore(),
            DialogState(), ValueHolder(), CacheRepository(WorkerSingle(emptyList())), get(), get(), get(), get(),
        )
    }
    single { PriceHistoryRepository(get(), get()) }
    viewModel { EshopViewModel(get(), get(), get(), get(), get(), get()) }
    single { ReviewsDestination() }
    single { BuddyServiceCache(get()) }
    single { GameDetailApi(get(), get()) }
    // The company id comes from the parameters the caller passes; every other argument is resolved
    // from the container.
    viewModel { TimerViewModel(it.get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { LoginViewModel(get(), get(), get()) }
    viewModel { SessionViewModel(MenuHolder(get())) }
    viewModel { SearchState(get(), SearchSource(get()), SearchStore(get()), get()) }
    viewModel { ThemeState(get(), StorageHolder(ContactHolder(get()))) }
}
