/*
 * Registers the games catalog: filter state, game repositories, client state and the Games tab,
 * list, search and filter view models. FilterState is one object reached as FilterState,
 * FilterSource and FilterStore. GameRepositoryImpl is reached as game.data.GameRepository and
 * app.core.Resettable, and ClientState as reset.Resettable, so code asking for either Resettable
 * type gets one of these same singles. View models that need Android resources take them from the
 * application context.
 */
package cz.bramenex.prilazo.app.di

import app.events.AppSettings
import app.events.BestGamesHolder
import app.events.CheckoutHolder
import app.events.DefaultEventHandler
import app.events.HelpHolder
import app.events.SettingsHolder
import app.filter.FilterSource
import app.filter.FilterStore
import app.filter.data.FilterState
import app.games.search.DetailsState
import app.games.search.GamesFilterViewModel
import app.games.search.GamesListViewModel
import app.games.search.GamesSearchViewModel
import app.games.search.IgdbState
import app.games.search.ProfileState
import app.games.search.LoaderState
import app.games2.ClientState
import app.games2.GameSession
import app.games2.GameRepositoryImpl
import game.data.BestGamesRepository
import game.data.BestGamesStore
import game.data.ClientStateHolder
import game.data.GameDataLoader
import game.data.GameParamsRequest
import game.data.GameRepository
import game.data.GameRepositoryHolder
import game.data.GameRepositoryWrapper
import game.data.GamesSource
import game.data.GamesStoreHolder
import game.data.GenreRepository
import game.data.ReleaseRepository
import game.data.SyncApi
import game.data.TabGamesMapper
import game.data.TabGamesStore
import org.koin.android.ext.koin.androidContext
import reset.Resettable
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The games catalog (Games tab, lists, search, filters) and its view models. The EventChannel
 * and CountryEventHandler come from transferModule, PagedApi from the game detail's module.
 */
val gamesModule = module {
    // binds registers extra types for the same instance, so a change made through FilterStore is
    // seen through FilterSource.
    single { FilterState() } binds arrayOf(FilterSource::class, FilterStore::class)
    single { GameRepositoryImpl(get(), get(), get(), get(), get(), get()) } binds arrayOf(GameRepository::class, app.core.Resettable::class)
    single { GameRepositoryHolder(get()) }
    single { GamesStoreHolder(get()) }
    single { GenreRepository(get()) }
    single { BestGamesRepository(get()) }
    single { GamesSource(get()) }
    single { GameDataLoader(get()) }
    // AppSettings is a single here, but DetailModule builds its own AppSettings inline for
    // GameDetailViewModel, so that one is a separate object.
    single { AppSettings(get(), get()) }
    // Factory: each view model gets its own DefaultEventHandler.
    factory { DefaultEventHandler(get()) }
    single { ClientState(get()) } bind Resettable::class
    single { GameSession(get()) }
    single { ClientStateHolder(get()) }
    single { GameRepositoryWrapper(get()) }
    single { ReleaseRepository(get()) }
    single { BestGamesStore(get()) }
    single { SyncApi(get<ClientState>()) }
    factory { CheckoutHolder(get(), get(), get()) }
    factory { BestGamesHolder(get()) }
    viewModel { DetailsState(get(), get(), get(), get(), get()) }
    // Resources come from the application context, so they follow the app's configuration rather
    // than an activity's.
    viewModel { GamesListViewModel(get(), get(), get(), get(), androidContext().resources, get(), get()) }
    single { TabGamesStore(get()) }
    single { TabGamesMapper(get()) }
    viewModel { LoaderState(get(), get(), get(), get()) }
    viewModel { ProfileState(get(), get(), get()) }
    viewModel { IgdbState(get()) }
    // One GameParamsRequest is shared by everything that requests it.
    single { GameParamsRequest(get()) }
    factory { SettingsHolder(get()) }
    factory { HelpHolder(get()) }
    viewModel { GamesFilterViewModel(get(), get(), get(), get(), get(), get(), get(), androidContext().resources) }
    viewModel { GamesSearchViewModel(get(), get(), get(), get(), get(), get(), get()) }
}
