package app.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.storage.DeviceRepository
import app.subtitle.ApiClient
import app.subtitle.CacheConfig
import app.subtitle.CacheRepository
import app.subtitle.CacheWrapper
import app.subtitle.SubtitleDecoderFactory
import connectivity.ConnectivityMonitor
import connectivity.WifiMonitor
import definition.DefinitionFunction
import feed.DispatcherHolder
import feed.FeedApi
import feed.FeedClient
import formatter.FormatterAdapter
import formatter.FormatterResolver
import http.HttpConfig
import network.NetworkRetryHandler
import network.NetworkStateRepository
import network.NetworkStateSource
import profile.ProfileMapper
import profile.ProfileRepository
import profile.ProfileStore
import profile.ProfileSyncer
import retry.RetryPolicy
import session.SessionStore
import sync.SyncScheduler
import viewmodel.ProfileViewModel

/**
 * Each property is a DefinitionFunction lambda that builds one object, fetching its dependencies
 * with the generic get(), whose type argument comes from the local variable's declared type, an
 * explicit type argument, or the constructor parameter it is passed to.
 */
internal object ServiceDefinitions {
    val cacheWrapperFactory: DefinitionFunction = factory@{ _ ->
        val client: ApiClient = get()
        CacheWrapper(client)
    }

    val cacheRepositoryFactory: DefinitionFunction = factory@{ _ ->
        val client: ApiClient = get()
        CacheRepository(client)
    }

    val cacheStoreFactory: DefinitionFunction = factory@{ _ ->
        get<CacheConfig>()
        SubtitleDecoderFactory(0)
    }

    val syncScheduler: DefinitionFunction = single@{ _ ->
        val config: HttpConfig = get()
        val wrapper: CacheWrapper = get()
        // HttpConfig and CacheWrapper are both resolved before construction, so both must be
        // resolvable for this lambda to return.
        SyncScheduler(config, wrapper)
    }

    /**
     * RetryPolicy takes no dependencies, so this lambda makes no get() calls.
     */
    val retryPolicy: DefinitionFunction = single@{ _ -> RetryPolicy() }

    val feedClientFactory: DefinitionFunction = factory@{ _ ->
        val api: FeedApi = get()
        FeedClient(api)
    }

    val feedRepositoryFactory: DefinitionFunction = factory@{ _ ->
        val api: FeedApi = get()
        DispatcherHolder(api)
    }

    val sessionStore: DefinitionFunction = single@{ _ ->
        // loads the companion before the store is constructed
        SessionStore.Companion
        // DeviceRepository is resolved inline, its type given explicitly because it is passed
        // straight into the constructor.
        SessionStore(get<DeviceRepository>())
    }

    val profileMapperFactory: DefinitionFunction = factory@{ _ ->
        val mapper: ProfileMapper = get()
        ProfileSyncer(mapper)
    }

    val profileSyncFactory: DefinitionFunction = factory@{ _ ->
        val adapter: FormatterAdapter = get()
        val mapper: ProfileMapper = get()
        ProfileRepository(adapter, mapper)
    }

    val profileRepositoryFactory: DefinitionFunction = factory@{ _ ->
        val resolver: FormatterResolver = get()
        ProfileStore(resolver)
    }

    val profileViewModelFactory: DefinitionFunction = viewModel@{ _ ->
        ProfileViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    val connectivityService: DefinitionFunction = single@{ _ ->
        val manager: ConnectivityManager = get()
        ConnectivityMonitor(manager)
    }

    val wifiService: DefinitionFunction = single@{ _ ->
        val manager: WifiManager = get()
        WifiMonitor(manager)
    }

    val connectivityManagerProvider: DefinitionFunction = factory@{ _ ->
        get<Context>().run {
            // getSystemService returns an untyped object, and this cast throws if the service
            // comes back null or as another type.
            getSystemService(
                Context.CONNECTIVITY_SERVICE,
            ) as ConnectivityManager
        }
    }

    val wifiManagerProvider: DefinitionFunction = factory@{ _ ->
        get<Context>().run(Context::getApplicationContext)
            .run {
                getSystemService(Context.WIFI_SERVICE) as WifiManager
            }
    }

    val networkMonitorFactory: DefinitionFunction = factory@{ _ ->
        val connectivity: ConnectivityMonitor = get()
        val wifi: WifiMonitor = get()
        // The monitors come from the lambdas above, which in turn take their managers from the two
        // provider lambdas, so all four must be registered for this to resolve.
        NetworkStateRepository(connectivity, wifi)
    }

    val networkStateFactory: DefinitionFunction = factory@{ _ ->
        val monitor: ConnectivityMonitor = get()
        NetworkStateSource(monitor)
    }

    val networkRetryFactory: DefinitionFunction = factory@{ _ ->
        val wifi: WifiMonitor = get()
        NetworkRetryHandler(wifi)
    }
}
