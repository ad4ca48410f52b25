package cz.bramenex.prilazo.app.di

import app.events.SubscriptionHandler
import app.lifetime.LifetimeDialogViewModel
import app.storage.DeviceRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import wishlist.AddGameToCategory

/**
 * The lifetime-offer dialog (its view model, the device flags it reads and its route to the
 * paywall) and adding a game to a favourites category.
 */
val lifetimeModule = module {
    single { DeviceRepository(androidContext()) }
    factory { SubscriptionHandler(get()) }
    viewModel { LifetimeDialogViewModel(get(), get(), get()) }
    factory { AddGameToCategory(get(), get(), get(), get()) }
}
