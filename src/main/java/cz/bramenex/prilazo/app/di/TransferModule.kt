package cz.bramenex.prilazo.app.di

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
import org.koin.dsl.bind
import org.koin.dsl.module
import usecase.SaveFileUseCase

/** Transfer of screenshots and videos from the console (QR scan, Wi-Fi join, download). */
val transferModule = module {
    single { MemoryTransferRepository() } bind NintendoRepository::class
    single<NintendoApiService> { provideRetrofitService() }
    single { LocalMediaRepository(androidContext()) }
    factory { SaveFileUseCase() }
    single { RetrofitTransferRepository(get(), get(), get()) } bind NintendoApi::class
    factory { NintendoSync(get(), get()) }
    factory { NintendoDownloader(get(), get()) }
    factory { NintendoAvailability(get()) }
}
