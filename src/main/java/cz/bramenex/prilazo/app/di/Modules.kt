/*
 * Builds the shell module around the given Application and lists every Koin module the app starts
 * with. The router, game state and navigation holders are singles, so the deeplink navigator and
 * every screen share one Router and one GameState.
 */
package cz.bramenex.prilazo.app.di

import android.app.Application
import android.content.Context
import app.deeplink.CompanyNavigation
import app.deeplink.DeeplinkNavigator
import app.deeplink.EventsNavigation
import app.deeplink.GameDao
import app.deeplink.GameState
import app.deeplink.ListNavigation
import app.deeplink.PromotionalNavigation
import app.deeplink.Router
import app.deeplink.TabSelector
import app.messaging.DispatcherHolder
import app.ui.GamesNavigation
import app.ui.NewsNavigation
import app.ui.TransferNavigation
import app.ui.getRemoteConfig
import app.uri.AppContextHolder
import clock.ClockProvider
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import player.PlayerHolder
import screen.ScreenState
import sync.SyncScheduler

/** The app shell: its context, navigation holders and the helpers MainActivity drives. */
fun appModule(application: Application) = module {
    // bind Context lets any get() of type Context receive the Application.
    single { application } bind Context::class
    single { DispatcherHolder() }
    single { TabSelector() }
    single { Router() }
    single { GameState() }
    single { TransferNavigation(get()) }
    single { GamesNavigation(get()) }
    single { NewsNavigation(get()) }
    single { PromotionalNavigation() }
    single { EventsNavigation() }
    single { ListNavigation() }
    single { CompanyNavigation() }
    single { GameDao(get()) }
    single { DeeplinkNavigator(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { ScreenState() }
    single { ClockProvider() }
    single { PlayerHolder() }
    single { AppContextHolder(get(), get()) }
    // getRemoteConfig() is called once, when the SyncScheduler single is first requested.
    single { SyncScheduler(getRemoteConfig()) }
}

/**
 * All the app's modules; a type requested by get() in one module may be defined in another module
 * of this list.
 */
fun allModules(application: Application): List<Module> =
    listOf(appModule(application), apiModule, billingModule, mediaModule, paywallModule, galleryModule, onboardingModule, transferModule, favoritesModule, gamesModule, newsEventsModule, shareModule, lifetimeModule, detailModule, favoritesScreensModule, gamesTabModule, filtersModule)
