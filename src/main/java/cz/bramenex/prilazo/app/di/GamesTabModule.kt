package cz.bramenex.prilazo.app.di

import app.games.search.GamesViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The Games tab (also the Dashboard route): its view model. */
val gamesTabModule = module {
    viewModel { GamesViewModel(get(), get(), get(), get()) }
}
