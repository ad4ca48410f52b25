/*
 * Registers the Games tab's view model and the stores, repositories and holders behind it. Stores
 * and repositories are singles, while the handler and holder classes are factories, so
 * GamesViewModel gets fresh instances of those. WishlistStore resolves to the
 * app.games.GameRepository single, the same object the favourites module registers as GameStore.
 */
package cz.bramenex.prilazo.app.di

import app.events.CartSummaryHolder
import app.events.ConsentHandler
import app.events.InvoiceHolder
import app.events.PaymentHolder
import app.events.ProfileEditHolder
import app.events.ReceiptHolder
import app.events.SearchHolder
import app.events.SearchResultHolder
import app.events.TimerHolder
import app.games.GameRepository
import app.games.GamesLoader
import app.games.search.GamesViewModel
import app.share.AppRestarter
import favorites.InvalidGamesStore
import game.data.FetchTimeToBeat
import game.data.GameDetailStore
import game.data.GamesStore
import game.data.InvalidGamesSync
import nintendo.ConnectivityMonitor
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import wishlist.DeviceGames
import wishlist.FavoritesRepository
import wishlist.GameRepositoryHolder
import wishlist.WishlistStore

/** The Games tab (also the Dashboard route): its view model, the home sections' store and the invalid favourites' sync. */
val gamesTabModule = module {
    single { GamesStore(get()) }
    single { GamesLoader(get()) }
    single { FavoritesRepository(get()) }
    single { DeviceGames(get(), get()) }
    // This is wishlist.GameRepositoryHolder, a different class from the
    // game.data.GameRepositoryHolder registered in the games module.
    single { GameRepositoryHolder(get()) }
    single { AppRestarter(get(), get()) }
    single { ConnectivityMonitor(get()) }
    single { InvalidGamesStore(get()) }
    single { GameDetailStore(get()) }
    single<WishlistStore> { get<GameRepository>() }
    factory { FetchTimeToBeat(get(), get(), get()) }
    factory { InvalidGamesSync(get(), get()) }
    factory { ConsentHandler(get(), get()) }
    factory { ReceiptHolder(get(), get()) }
    factory { PaymentHolder(get(), get()) }
    factory { SearchResultHolder(get()) }
    factory { TimerHolder(get()) }
    factory { ProfileEditHolder(get()) }
    factory { CartSummaryHolder(get(), get()) }
    factory { SearchHolder(get()) }
    factory { InvoiceHolder(get(), get()) }
    // Every argument is resolved by type, so a new constructor parameter needs a matching
    // registration in some module of allModules.
    viewModel {
        GamesViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
}
