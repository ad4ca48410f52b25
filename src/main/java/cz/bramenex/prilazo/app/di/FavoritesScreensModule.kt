package cz.bramenex.prilazo.app.di

import app.favorites.ui.FavoritesViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Favourites screens: the view model of Favorites and FavoritesCategory. */
val favoritesScreensModule = module {
    viewModel { FavoritesViewModel(get(), get(), get(), get(), get()) }
}
