package cz.bramenex.prilazo.app.di

import app.games.GameRepository
import app.mapper.MapperList
import app.scope.ScopeHolder
import app.store.ContextStore
import app.widget.ScopeProvider
import app.widget.WidgetUpdateScheduler
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import scheduling.FavoritesScheduler
import wishlist.CountGames
import wishlist.GameStore
import wishlist.HasEnoughGames
import wishlist.RemoveGame
import wishlist.SyncGame
import wishlist.SyncWishlist

/**
 * Favourites: the local game store, the wishlist use cases and the price-update scheduling.
 * SyncWishlist and SyncGame take the GamePriceSource of the API module.
 */
val favoritesModule = module {
    single { GameRepository(get()) } bind GameStore::class
    single { ContextStore(androidContext()) }
    single { MapperList(get()) }
    single { FavoritesScheduler() }
    factory { SyncWishlist(get(), get(), get()) }
    factory { SyncGame(get(), get()) }
    factory { CountGames(get()) }
    factory { HasEnoughGames(get()) }
    single { ScopeHolder(get<WidgetUpdateScheduler>()) }
    factory { RemoveGame(get(), get()) }
    single { ScopeProvider() }
}
