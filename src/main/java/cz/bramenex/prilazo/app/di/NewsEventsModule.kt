/*
 * Registers the deals, events and news view models and the loaders behind them. CardDataSource
 * resolves to a FilteredDeals single, and DealsViewModel builds its own BadgeHolder.
 */
package cz.bramenex.prilazo.app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import app.data.CardDataSource
import app.deals.DealsViewModel
import app.deals.FilteredDeals
import app.events.BadgeHolder
import app.filter.FilterStateUpdater
import app.games2.DealsLoader
import app.news2.NewsRepository
import app.state.UpcomingEventSelector
import news.NewsViewModel
import state.EventsViewModel
import state.SyncViewModel

/** Deals, events and news: their view models and the news repository. */
val newsEventsModule = module {
    single { DealsLoader(get()) }
    single<CardDataSource> { FilteredDeals(get()) }
    single { FilterStateUpdater(get(), get()) }
    viewModel { DealsViewModel(get(), get(), BadgeHolder(get()), get(), get()) }
    viewModel { EventsViewModel(get(), get(), get()) }
    single { NewsRepository(get(), get()) }
    factory { UpcomingEventSelector(get()) }
    // Receives the application context directly.
    viewModel { NewsViewModel(get(), get(), get(), get(), get(), get(), androidContext()) }
    // SyncViewModel's first argument is a value the caller passes as a parameter; the rest are
    // resolved from the container.
    viewModel { params -> SyncViewModel(params.get(), get(), androidContext(), get(), get()) }
}
