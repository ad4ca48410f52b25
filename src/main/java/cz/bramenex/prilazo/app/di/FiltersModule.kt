package cz.bramenex.prilazo.app.di

import app.deals.DealsCategory
import games.FilterViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The filter screens (deals, game mode, genre): their view model takes the category whose filter it edits. */
val filtersModule = module {
    viewModel { (category: DealsCategory) -> FilterViewModel(category, get(), get(), get(), get(), get()) }
}
