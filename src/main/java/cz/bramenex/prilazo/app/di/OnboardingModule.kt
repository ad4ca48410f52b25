package cz.bramenex.prilazo.app.di

import app.events.CountrySettingEventHandler
import app.icons.IconSettingViewModel
import app.icons.LockedIconSource
import app.onboarding.CountryViewModel
import app.onboarding.OnboardingFlag
import app.onboarding.OnboardingHostViewModel
import app.screens.ScreenStore
import app.sync.ChooseThemeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import settings.CountrySettings
import settings.CountryStore
import settings.SettingsViewModel
import settings.ThemeStore

/** Onboarding, eShop country, theme, app icon and the More tab. */
val onboardingModule = module {
    single { CountryStore(androidContext()) }
    single { CountrySettings(get()) }
    single { CountrySettingEventHandler(get()) }
    single { ThemeStore(androidContext()) }
    single { ScreenStore(androidContext()) }
    factory { LockedIconSource(get()) }
    single { OnboardingFlag(androidContext()) }
    viewModel { CountryViewModel(get(), get()) }
    viewModel { OnboardingHostViewModel(get(), get()) }
    viewModel { ChooseThemeViewModel(get(), get(), get()) }
    viewModel { IconSettingViewModel(get(), get(), get()) }
    viewModel { SettingsViewModel(androidContext(), get(), get()) }
}
