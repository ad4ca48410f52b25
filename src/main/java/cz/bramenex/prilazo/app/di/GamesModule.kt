package cz.bramenex.prilazo.app.di

import app.core.HttpConfig
import app.core.LocaleRegion
import app.filter.FilterSource
import app.games2.GameRepositoryImpl
import game.data.GameRepository
import org.koin.dsl.binds
import org.koin.dsl.module

/** The games catalog (Games tab, lists, search, filters) and its view models. */
val gamesModule = module {
    single<HttpConfig> { LocaleRegion() }
    single<FilterSource> { object : FilterSource {} }
    single { GameRepositoryImpl(get(), get(), get(), get(), get(), get()) } binds arrayOf(GameRepository::class)
}
