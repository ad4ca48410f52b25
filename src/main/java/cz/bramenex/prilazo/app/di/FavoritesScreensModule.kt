/*
 * Registers the favourites screens' view models; both receive the one app.games.GameRepository
 * single, named by its type.
 */
package cz.bramenex.prilazo.app.di

import app.events.MapHolder
import app.games.GameRepository
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import state2.FlowHolder
import state2.ScreenViewModel
import wishlist.WishlistSource

/** Favourites screens: the view models of Favorites (ScreenViewModel) and FavoritesCategory (FlowHolder). */
val favoritesScreensModule = module {
    factory { WishlistSource(get()) }
    // Factory: each request builds a new MapHolder.
    factory { MapHolder(get(), get<GameRepository>()) }
    viewModel { ScreenViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { FlowHolder(get(), get(), get(), get<GameRepository>()) }
}
