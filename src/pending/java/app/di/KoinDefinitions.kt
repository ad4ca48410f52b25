/*
 * Holds Koin definition lambdas of type Scope.(ParametersHolder) -> T, each building one app
 * object by resolving its constructor dependencies from the receiving Scope with get(). Every
 * lambda ignores its ParametersHolder, so callers cannot pass runtime arguments and every input
 * comes from the container. get() resolves when a lambda runs, not when the file loads, so a
 * definition can depend on one declared further down. Two service definitions assemble clients
 * through the same builder chain, differing in base URL and interface, and a third returns one of
 * those two according to FeatureFlags.backend.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.time.TimeSource
import nintendo.NintendoAvailability
import nintendo.NintendoDownloader
import nintendo.NintendoSync
import app.nintendo.NintendoCatalog
import app.nintendo.NintendoMetadata
import app.lifetime.PaywallViewModel
import app.scan.DownloadController
import app.scan.FeatureViewModel
import app.scan.ScanQrViewModel
import app.sync.ChooseThemeViewModel
import app.sync.SettingsPresenter
import app.widget.ScopeProvider
import app.widget.WidgetUpdateScheduler
import app.ads.AdsManager
import app.util.BackendType
import app.util.FeatureFlags
import ads.nativead.NativeAdFactory
import ads.nativead.AdReloadTask
import ads.nativead.AdStateTask
import ads.nativead.StateHolder
import app.wishlist.WishlistRepository
import app.wishlist.WishlistStore
import app.wishlist.ui.WishlistPresenter
import app.navigation.NavigationViewModel
import app.fallback.FallbackStub
import cz.bramenex.prilazo.feature.transfer.data.MemoryTransferRepository
import cz.bramenex.prilazo.feature.transfer.data.NintendoApiService
import cz.bramenex.prilazo.feature.transfer.data.RetrofitTransferRepository
import cz.bramenex.prilazo.feature.transfer.data.provideRetrofitService
import cz.bramenex.prilazo.library.api.data.GamingBuddyService
import cz.bramenex.prilazo.library.api.data.PrilaZoService

/**
 * The nine positional get() calls each infer their lookup type from the matching constructor
 * parameter. Reordering those parameters needs no edit here, but two parameters of the same type
 * receive the same resolved definition.
 */
val homeViewModelDefinition: Scope.(ParametersHolder) -> PaywallViewModel = { _ ->
    PaywallViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get())
}


/**
 * Needs only a dataStore definition, resolved by the type of the named parameter.
 */
val factoryDefinition: Scope.(ParametersHolder) -> TimeSource =
    { _ ->
        TimeSource(
            dataStore = get()
        )
    }


val viewModelDefinition2: Scope.(ParametersHolder) -> SettingsPresenter =
    { _ ->
        SettingsPresenter(
            dataStore = get()
        )
    }

/**
 * Six positional lookups, typed by the constructor in order, as in the paywall definition.
 */
val factoryDefinition3: Scope.(ParametersHolder) -> ChooseThemeViewModel =
    { _ ->
        ChooseThemeViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

// ── Transfer Module ────────────────────────────────────────────────────


val singleDefinition4: Scope.(ParametersHolder) -> MemoryTransferRepository =
    { _ -> MemoryTransferRepository() }

/**
 * The explicit type argument makes this lookup use the NintendoApiService definition below,
 * whatever type the api parameter declares. That definition is resolved only when this lambda
 * runs.
 */
val singleDefinition5: Scope.(ParametersHolder) -> RetrofitTransferRepository =
    { _ ->
        RetrofitTransferRepository(
            api = get<NintendoApiService>(),
            switchDataStore = get(),
            mediaRepository = get(),
        )
    }

/**
 * Takes nothing from the scope; the service comes entirely from provideRetrofitService().
 */
val singleDefinition6: Scope.(ParametersHolder) -> NintendoApiService =
        { _ -> provideRetrofitService() }

/**
 * The Nintendo definitions from here to NintendoCatalog each take a repository and/or the API from
 * the container and hold no setup logic of their own.
 */
val factoryDefinition7: Scope.(ParametersHolder) -> NintendoSync =
    { _ ->
        NintendoSync(
            nintendoRepository = get(),
            nintendoApi = get(),
        )
    }

val factoryDefinition8: Scope.(ParametersHolder) -> NintendoDownloader =
    { _ ->
        NintendoDownloader(
            nxRepository = get(),
            nintendoApi = get(),
        )
    }

val factoryDefinition9: Scope.(ParametersHolder) -> NintendoMetadata =
    { _ ->
        NintendoMetadata(
            repository = get(),
        )
    }

val factoryDefinition10: Scope.(ParametersHolder) -> NintendoAvailability =
    { _ ->
        NintendoAvailability(
            nintendoApi = get(),
        )
    }

val factoryDefinition11: Scope.(ParametersHolder) -> NintendoCatalog =
    { _ ->
        NintendoCatalog(
            repository = get(),
        )
    }

/**
 * Named arguments tie each lookup to a parameter name, so a renamed constructor parameter breaks
 * compilation here rather than silently reordering dependencies.
 */
val viewModelDefinition12: Scope.(ParametersHolder) -> FeatureViewModel =
    { _ ->
        FeatureViewModel(
            countryDataStore = get(),
            shareNavigator = get(),
            transferHandler = get(),
            mediaPermissionChecker = get(),
            nxSyncService = get(),
        )
    }

/**
 * Fourteen dependencies are resolved one by one. If any type has no definition, Koin throws at
 * this call, so the view model is never partly built.
 */
val viewModelDefinition13: Scope.(ParametersHolder) -> ScanQrViewModel =
    { _ ->
        ScanQrViewModel(
            countryDataStore = get(),
            dispatchers = get(),
            networkStateSource = get(),
            networkRetryHandler = get(),
            nxSyncService = get(),
            transferRepository = get(),
            cameraPermissionChecker = get(),
            mediaPermissionChecker = get(),
            shareNavigator = get(),
            shareService = get(),
            storagePermissionChecker = get(),
            gdriveGamesService = get(),
            nxRepository = get(),
            eventTracker = get(),
        )
    }

val viewModelDefinition14: Scope.(ParametersHolder) -> DownloadController =
    { _ ->
        DownloadController(
            nxCatalogService = get(),
            countryDataStore= get(),
            nxDownloaderService = get(),
            shareService = get(),
            shareHelper = get(),
            networkStateRepository = get(),
            authRepository = get(),
        )
    }

/**
 * WishlistRepository and WishlistStore each take one positional dependency, typed by their
 * constructors.
 */
val factoryDefinition15: Scope.(ParametersHolder) -> WishlistRepository =
    { _ ->
        WishlistRepository(get())
    }

val factoryDefinition16: Scope.(ParametersHolder) -> WishlistStore =
    { _ ->
        WishlistStore(get())
    }

val viewModelDefinition17: Scope.(ParametersHolder) -> WishlistPresenter =
    { _ ->
        WishlistPresenter(get(), get(), get())
    }

/**
 * ScopeProvider and WidgetUpdateScheduler take no dependencies, so these lambdas never touch the
 * scope.
 */
val singleDefinition18: Scope.(ParametersHolder) -> ScopeProvider =
    { _ -> ScopeProvider() }
val singleDefinition19: Scope.(ParametersHolder) -> WidgetUpdateScheduler =
    { _ -> WidgetUpdateScheduler() }


val factoryDefinition20: Scope.(ParametersHolder) -> NativeAdFactory =
    { _ ->
        NativeAdFactory(
            navigationPairSource = get(),
        )
    }

/**
 * AdReloadTask and AdStateTask take the same two dependencies in opposite argument order. The
 * named arguments keep that order irrelevant.
 */
val factoryDefinition21: Scope.(ParametersHolder) -> AdReloadTask =
    { _ ->
        AdReloadTask(
            adStateRepository = get(),
            loader = get(),
        )
    }

val factoryDefinition22: Scope.(ParametersHolder) -> AdStateTask =
    { _ ->
        AdStateTask(
            loader = get(),
            adStateRepository = get(),
        )
    }

val factoryDefinition23: Scope.(ParametersHolder) -> StateHolder =
    { _ ->
        StateHolder(
            nativeAdLoader = get()
        )
    }


val viewModelDefinition24: Scope.(ParametersHolder) -> NavigationViewModel =
    { _ ->
        NavigationViewModel(navigationPair = get(),)
    }

/**
 * Built with no arguments, like FallbackStub at the end of the file.
 */
val singleDefinition25: Scope.(ParametersHolder) -> AdsManager =
    { _ -> AdsManager() }

/**
 * Built the same way as the PrilaZoService definition, with a different base URL. The cast of
 * the builder's list to ArrayList is the unchecked operation.
 */
@Suppress("UNCHECKED_CAST")
val singleDefinition26: Scope.(ParametersHolder) -> GamingBuddyService =
    { _ ->
        val jsonBuilder = w9.m()
        jsonBuilder.j = true
        val json = jsonBuilder.a()
        val retrofitBuilder = X4.i(5)
        retrofitBuilder.X = app.util.V4_2.a()
        (retrofitBuilder.Z as ArrayList<Any?>).add(Sf.a_2(json))
        retrofitBuilder.e("https://backend-one.example/api/")
        retrofitBuilder.f().t(GamingBuddyService::class.java)
    }

// Both services are resolved; the configured backend decides which one is returned.
val singleDefinition27: Scope.(ParametersHolder) -> Any =
    { _ ->
        val prilaZoService = get<PrilaZoService>()
        val gamingBuddyService = get<GamingBuddyService>()
        when (FeatureFlags.backend) {
            // With no else branch, this when must cover every BackendType value, so adding a
            // backend type forces a new branch here. SWITCH_BUDDY maps to the PrilaZoService
            // instance.
            BackendType.SWITCH_BUDDY -> prilaZoService
            // Both services were already resolved above, so the unused one is still created. The
            // result is typed Any, so callers must request Any and cast it to the service they
            // expect.
            BackendType.GAMING_BUDDY -> gamingBuddyService
        }
    }

/**
 * Same chain as the GamingBuddyService definition, differing only in the base-URL string and the
 * interface class passed last, so a change to one chain has to be copied to the other to keep them
 * in step.
 */
@Suppress("UNCHECKED_CAST")
val singleDefinition28: Scope.(ParametersHolder) -> PrilaZoService =
    { _ ->
        val jsonBuilder = w9.m()
        jsonBuilder.j = true
        val json = jsonBuilder.a()
        val retrofitBuilder = X4.i(5)
        retrofitBuilder.X = app.util.V4_2.a()
        (retrofitBuilder.Z as ArrayList<Any?>).add(Sf.a_2(json))
        retrofitBuilder.e("https://backend-two.example/api/")
        retrofitBuilder.f().t(PrilaZoService::class.java)
    }


val singleDefinition29: Scope.(ParametersHolder) -> FallbackStub =
    { _ -> FallbackStub() }
