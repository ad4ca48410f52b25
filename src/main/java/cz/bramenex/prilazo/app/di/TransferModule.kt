/*
 * Koin definitions for moving media off the console: repositories and the network service,
 * permission requesters, navigation events and Wi-Fi joining, plus the three view models that use
 * them. Shared objects such as the repositories, the request builder, the event channel and the
 * connectors are single. Helpers and use cases are factories, so each consumer gets its own
 * instance built over those shared objects. Every get() is resolved by the type of the constructor
 * parameter it fills.
 */
package cz.bramenex.prilazo.app.di

import app.common.ResourceProvider
import app.events.CountryEventHandler
import app.events.EventHost
import app.events.TransferHandler
import app.network.ConnectivityMonitor
import app.network.NetworkConnector
import app.network.WifiConnector
import app.network.WifiManagerHolder
import app.nintendo.NintendoCatalog
import app.scan.DownloadController
import app.scan.FeatureViewModel
import app.scan.ScanQrViewModel
import channel.EventChannel
import cz.bramenex.prilazo.feature.transfer.data.MemoryTransferRepository
import cz.bramenex.prilazo.feature.transfer.data.NintendoApiService
import cz.bramenex.prilazo.feature.transfer.data.RetrofitTransferRepository
import cz.bramenex.prilazo.feature.transfer.data.provideRetrofitService
import media.LocalMediaRepository
import nintendo.NintendoApi
import nintendo.NintendoAvailability
import nintendo.NintendoDownloader
import nintendo.NintendoRepository
import nintendo.NintendoSync
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import permission.ActivityHolder
import permission.CameraPermissionRequester
import permission.MediaPermissionRequester
import permission.ProviderHolder
import permission.RequestBuilder
import permission.StoragePermissionChecker
import requests.ActivityRequestBuilder
import org.koin.dsl.bind
import org.koin.dsl.module
import usecase.SaveFileUseCase

/** Transfer of screenshots and videos from the console (QR scan, Wi-Fi join, download). */
val transferModule = module {
    // One MemoryTransferRepository serves requests for both its own type and NintendoRepository,
    // so both see the same stored data.
    single { MemoryTransferRepository() } bind NintendoRepository::class
    // The Retrofit service is created once by provideRetrofitService and reused by every consumer.
    single<NintendoApiService> { provideRetrofitService() }
    single { LocalMediaRepository(androidContext()) }
    factory { SaveFileUseCase() }
    // Also bound as NintendoApi, so callers of either type share this one instance and its three
    // dependencies.
    single { RetrofitTransferRepository(get(), get(), get()) } bind NintendoApi::class
    factory { NintendoSync(get(), get()) }
    factory { NintendoDownloader(get(), get()) }
    factory { NintendoAvailability(get()) }
    factory { NintendoCatalog(get()) }

    // Permissions: the activity attaches its launchers to the ActivityRequestBuilder.
    single { ActivityRequestBuilder() } bind RequestBuilder::class
    // These factories are new per request, but any of them that asks for a RequestBuilder gets the
    // single ActivityRequestBuilder, with the launchers the activity attached to it.
    factory { ActivityHolder(get()) }
    factory { ProviderHolder(get()) }
    factory { CameraPermissionRequester(get()) }
    factory { MediaPermissionRequester(get()) }
    factory { StoragePermissionChecker(get()) }

    // Navigation events and system screens.
    single { EventChannel(get()) } bind EventHost::class
    // EventChannel is single and also bound as EventHost, so every request for either type reaches
    // the same channel.
    factory { CountryEventHandler(get()) }
    factory { TransferHandler(get()) }
    factory { ResourceProvider(androidContext()) }

    // Wi-Fi join of the console's hotspot.
    single { WifiConnector(androidContext()) }
    single { NetworkConnector(androidContext()) }
    // New per request, but built over the single Wi-Fi and network connectors above.
    factory { ConnectivityMonitor(get(), get()) }
    factory { WifiManagerHolder(get()) }

    // Fourteen arguments, each resolved by its constructor parameter's type; a parameter type with
    // no definition fails when this view model is created.
    viewModel { ScanQrViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { FeatureViewModel(get(), get(), get(), get(), get(), get()) }
    // The Android context is passed directly as the fourth argument; the other four are resolved
    // by type.
    viewModel { DownloadController(get(), get(), get(), androidContext(), get()) }
}
