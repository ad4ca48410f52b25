package cz.bramenex.prilazo.app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import state.EventsViewModel
import state.SyncViewModel

/** Deals, events and news: their view models and the news repository. */
val newsEventsModule = module {
    viewModel { EventsViewModel(get(), get(), get()) }
    viewModel { params -> SyncViewModel(params.get(), get(), androidContext(), get(), get()) }
}
