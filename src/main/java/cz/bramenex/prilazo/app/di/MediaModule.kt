/*
 * Registers storage, media refresh, media deletion and the widget update scheduler as singles, one
 * instance each for the whole app.
 */
package cz.bramenex.prilazo.app.di

import app.storage.GamesRepository
import app.widget.WidgetUpdateScheduler
import gallery.MediaRefresher
import media.DeleteRequestLauncher
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Storage, media deletion and widget scheduling used by MainActivity. */
val mediaModule = module {
    single { GamesRepository(androidContext()) }
    single { MediaRefresher() }
    single { DeleteRequestLauncher(get(), get(), get()) }
    single { WidgetUpdateScheduler() }
}
