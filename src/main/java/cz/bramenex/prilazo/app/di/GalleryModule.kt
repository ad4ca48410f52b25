/*
 * Registers the gallery's device-media repository, section-name store and the gallery view models.
 * The repositories and the selected-section holder are singles, so every gallery view model shares
 * one selection.
 */
package cz.bramenex.prilazo.app.di

import app.picker.PhotoPickerViewModel
import app.storage.GallerySectionStore
import gallery.state.FileActionsPresenter
import gallery.state.GalleryLoader
import gallery.state.GalleryPresenter
import gallery.state.GalleryScreenHost
import gallery.state.SelectedSectionHolder
import gallery.state.UriOpener
import media.LocalMediaRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The gallery: device media, section names, the gallery tab and the rename screen. */
val galleryModule = module {
    single { LocalMediaRepository(androidContext()) }
    single { GallerySectionStore(androidContext(), get()) }
    single { SelectedSectionHolder() }
    // Factories: a new opener and loader are built each time one is requested.
    factory { UriOpener(androidContext()) }
    factory { GalleryLoader(get(), get(), get()) }
    // Receives the application context, not an activity.
    viewModel { GalleryPresenter(get(), get(), get(), androidContext(), get(), get(), get()) }
    viewModel { GalleryScreenHost(get(), get(), get(), get()) }
    viewModel { FileActionsPresenter(androidContext(), get(), get()) }
    viewModel { PhotoPickerViewModel(get()) }
}
