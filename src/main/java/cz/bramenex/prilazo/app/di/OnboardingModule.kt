/*
 * Koin definitions for onboarding, country, theme, app icon and settings screens. Stores built on
 * the Android context are single instances kept for the container's life. The icon and theme
 * sources are rebuilt on each request. View models get their constructor arguments resolved by
 * parameter type. The onboarding view model is the only one assembled by hand, around one resolved
 * SubscriptionManager.
 */
package cz.bramenex.prilazo.app.di

import app.events.CountrySettingEventHandler
import app.icons.IconSettingViewModel
import app.icons.LockedIconSource
import app.onboarding.CountryViewModel
import app.onboarding.OnboardingFlag
import app.billing.StorePurchaseLauncher
import app.billing.SubscriptionManager
import app.events.ProgressHolder
import app.onboarding.OnboardingGamesViewModel
import app.onboarding.OnboardingViewModel
import app.onboarding.ThemeViewModel as OnboardingThemeViewModel
import app.preferences.FormatterProvider
import app.sync.ThemeSource
import app.sync.ThemeViewModel
import app.util.FormatterAdapter
import app.util.FormatterResolver
import store.SubscriptionSource
import app.screens.ScreenStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module
import settings.CountrySettings
import settings.CountryStore
import config.HttpConfig
import settings.SettingsViewModel
import settings.ThemeStore

/** Onboarding, eShop country, theme, app icon and the More tab. */
val onboardingModule = module {
    // The one CountryStore instance also answers requests for either HttpConfig type, so those
    // callers get the same object as callers asking for CountryStore.
    single { CountryStore(androidContext()) } binds arrayOf(HttpConfig::class, app.core.HttpConfig::class)
    // getAll() collects every definition of its parameter's type across the loaded modules, so
    // adding one such definition anywhere changes this list.
    single { CountrySettings(get(), getAll()) }
    single { CountrySettingEventHandler(get()) }
    single { ThemeStore(androidContext()) }
    single { ScreenStore(androidContext()) }
    // A factory, so each request gets a new LockedIconSource; the same goes for ThemeSource below.
    factory { LockedIconSource(get()) }
    single { OnboardingFlag(androidContext()) }
    viewModel { CountryViewModel(get(), get()) }
    factory { ThemeSource(get(), get()) }
    viewModel {
        // The manager is resolved once and shared by the four wrappers built around it; the
        // wrappers themselves are new for each view model.
        val manager = get<SubscriptionManager>()
        OnboardingViewModel(
            ProgressHolder(get()), FormatterResolver(manager), StorePurchaseLauncher(manager), FormatterAdapter(manager),
            SubscriptionSource(manager), FormatterProvider(get()), get(),
        )
    }
    viewModel { OnboardingGamesViewModel(get()) }
    viewModel { OnboardingThemeViewModel(get(), get(), get()) }
    viewModel { ThemeViewModel(get(), get(), get()) }
    viewModel { IconSettingViewModel(get(), get(), get()) }
    viewModel { SettingsViewModel(androidContext(), get(), get()) }
}
