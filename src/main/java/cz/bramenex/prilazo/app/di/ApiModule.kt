package cz.bramenex.prilazo.app.di

import app.activation.CodeActivator
import app.event.EventRepository
import app.games.GamePriceRepository
import wishlist.GamePriceSource
import app.state.ConfigStore
import app.tasks2.ActivationSource
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import cz.bramenex.prilazo.library.api.data.GamingBuddyService
import cz.bramenex.prilazo.library.api.data.GeneralBuddyService
import cz.bramenex.prilazo.library.api.data.PrilaZoService
import okhttp3.OkHttpClient
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** System property that points the API clients at another host (tests, the stand-in backend). */
const val API_URL_PROPERTY = "prilazo.api.url"

private fun apiBaseUrl(default: String): String = System.getProperty(API_URL_PROPERTY) ?: default

/** HTTP client, the two catalog services and the repositories built on them. */
val apiModule = module {
    single { OkHttpClient.Builder().build() }
    single { GsonBuilder().setLenient().create() }
    single<PrilaZoService> {
        retrofit(get(), get(), apiBaseUrl(PrilaZoService.API_URL)).create(PrilaZoService::class.java)
    }
    single<GamingBuddyService> {
        retrofit(get(), get(), apiBaseUrl(GamingBuddyService.API_URL)).create(GamingBuddyService::class.java)
    }
    // The first commit chose the shared endpoints by a backend flag; the catalog backend serves them here.
    single<GeneralBuddyService> { get<PrilaZoService>() }

    single<ActivationSource> { CodeActivator(get()) }
    single { EventRepository(get()) } bind ConfigStore::class
    single { GamePriceRepository(get(), get()) } bind GamePriceSource::class
}

private fun retrofit(client: OkHttpClient, gson: Gson, baseUrl: String): Retrofit =
    Retrofit.Builder()
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .baseUrl(baseUrl)
        .build()
