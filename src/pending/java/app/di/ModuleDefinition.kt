/*
 * Builds one dependency per Koin definition call: invoke switches on a fixed index and constructs
 * the matching object, taking each constructor argument from the given Scope by the type the
 * constructor expects. The companion object holds one prebuilt instance per index as a static
 * field, so callers pass a field rather than writing a lambda. The ParametersHolder argument is
 * never read, so no definition here can take runtime parameters. Index 29, like any index above 28
 * or below 0, has no branch of its own and reaches the else case, which builds a WorkerSingle.
 */
package app.di

import app.clock.ClockProvider
import app.events.AlertHolder
import app.events.ChatHolder
import app.events.CountryEventHandler
import app.events.InvoiceHolder
import app.events.NetworkSource
import app.events.ReceiptHolder
import app.events.RefundHolder
import app.events.TransferHandler
import app.formatting.FormatterAdapter
import app.formatting.FormatterBase
import app.formatting.FormatterCache
import app.formatting.FormatterConfig
import app.formatting.FormatterLoader
import app.formatting.FormatterProvider
import app.formatting.FormatterRegistry
import app.formatting.FormatterResolver
import app.mapping.Mapper
import app.mapping.MapperList
import permission.ActivityHolder
import permission.CameraPermissionRequester
import permission.MediaPermissionRequester
import permission.ProviderHolder
import permission.StoragePermissionChecker
import app.storage.DeviceRepository
import app.storage.GallerySectionStore
import app.storage.GamesRepository
import app.store.ContextStore
import app.billing.PageStore
import app.billing.SubscriptionManager
import app.worker.WorkerSingle
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * These constants are the indices for the first seven companion fields only; from index 7 on, the
 * fields pass plain literals, which mean the same thing.
 */
private const val P0 = 0
private const val P1 = 1
private const val P2 = 2
private const val P3 = 3
private const val P4 = 4
private const val P5 = 5
private const val P6 = 6

// Koin definition bodies; the index picks which dependency is built.
class ModuleDefinition(private val index: Int) : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?>{
    /**
     * Koin calls this with the resolving Scope and the call's parameters. Each scope.get() infers
     * its type from the constructor parameter it fills, and it throws if that type has no binding
     * visible from this scope.
     */
    override fun invoke(scope: Scope, param: ParametersHolder): Any? {
        // Every branch returns, including else, so the function cannot run past the when.
        when (index) {
            0 -> {
                // The arguments are resolved in the order written, host first and then sync. If
                // the first lookup throws, the second is never attempted.
                return RefundHolder(
                    host = scope.get(),
                    sync = scope.get()
                )
            }
            1 -> {
                return TransferHandler(
                    host = scope.get()
                )
            }
            2 -> {
                return InvoiceHolder(
                    host = scope.get(),
                    remote = scope.get()
                )
            }
            3 -> {
                return ReceiptHolder(
                    host = scope.get(),
                    source = scope.get()
                )
            }
            4 -> {
                return AlertHolder(
                    host = scope.get()
                )
            }
            5 -> {
                return ChatHolder(
                    host = scope.get()
                )
            }
            6 -> {
                return CountryEventHandler(
                    host = scope.get()
                )
            }
            7 -> {
                return NetworkSource(
                    host = scope.get()
                )
            }
            8 -> {
                return Mapper(
                    contextStore = scope.get()
                )
            }
            9 -> {
                return MapperList(
                    contextStore = scope.get()
                )
            }
            10 -> {
                // Koin builds a ContextStore from whatever context is bound in the scope.
                return ContextStore(
                    context = scope.get()
                )
            }
            11 -> {
                return ProviderHolder(
                    builder = scope.get()
                )
            }
            12 -> {
                return StoragePermissionChecker(
                    builder = scope.get()
                )
            }
            13 -> {
                return CameraPermissionRequester(
                    builder = scope.get()
                )
            }
            14 -> {
                return ActivityHolder(
                    builder = scope.get()
                )
            }
            15 -> {
                return MediaPermissionRequester(
                    builder = scope.get()
                )
            }
            16 -> {
                // ClockProvider needs nothing from the scope, so this branch cannot fail on a
                // missing binding.
                return ClockProvider()
            }
            17 -> {
                return GallerySectionStore(
                    context = scope.get(),
                    placeholder = scope.get()
                )
            }
            18 -> {
                return GamesRepository(
                    context = scope.get()
                )
            }
            19 -> {
                return DeviceRepository(
                    context = scope.get()
                )
            }
            20 -> {
                // The config is resolved but not handed to the formatter.
                scope.get<FormatterConfig>()
                // The FormatterConfig lookup above still runs first. If no config is bound, this
                // branch throws even though FormatterBase itself takes no arguments.
                return FormatterBase()
            }
            21 -> {
                return FormatterAdapter(
                    config = scope.get()
                )
            }
            22 -> {
                return FormatterCache(
                    config = scope.get()
                )
            }
            23 -> {
                return FormatterRegistry(
                    config = scope.get()
                )
            }
            24 -> {
                return FormatterResolver(
                    config = scope.get()
                )
            }
            25 -> {
                return FormatterLoader(
                    config = scope.get()
                )
            }
            26 -> {
                return FormatterProvider(
                    config = scope.get()
                )
            }
            27 -> {
                // PageStore is built with no scope lookups, as in the ClockProvider branch.
                return PageStore()
            }
            28 -> {
                // The dispatcher is resolved before the store; both must be bound for this to
                // succeed.
                return SubscriptionManager(
                    dispatcher = scope.get(),
                    store = scope.get()
                )
            }

            else -> return WorkerSingle(
                config = scope.get()
            )
        }
    }

    companion object{
        @JvmField val syncRepositoryFactory = ModuleDefinition(P0)
        @JvmField val syncSourceFactory = ModuleDefinition(P1)
        @JvmField val pagedRepositoryFactory = ModuleDefinition(P2)
        @JvmField val pagedSourceFactory = ModuleDefinition(P3)
        @JvmField val remoteSourceFactory = ModuleDefinition(P4)
        @JvmField val localSourceFactory = ModuleDefinition(P5)
        @JvmField val cacheSourceFactory = ModuleDefinition(P6)
        /**
         * This field and the ones below it use literal indices, starting with 7, which builds a
         * NetworkSource.
         */
        @JvmField val networkSourceFactory = ModuleDefinition(7)

        @JvmField val mapperFactory = ModuleDefinition(8)
        @JvmField val mapperListFactory = ModuleDefinition(9)

        /**
         * Index 10 returns the ContextStore branch, built from the bound context.
         */
        @JvmField val contextStoreSingle = ModuleDefinition(10)

        @JvmField val providerHolderFactory = ModuleDefinition(11)
        @JvmField val storagePermissionCheckerFactory = ModuleDefinition(12)
        @JvmField val cameraPermissionRequesterFactory = ModuleDefinition(13)
        @JvmField val activityHolderFactory = ModuleDefinition(14)
        @JvmField val mediaPermissionRequesterFactory = ModuleDefinition(15)

        @JvmField val clockSingle = ModuleDefinition(16)
        /**
         * Index 17 builds a GallerySectionStore, which needs both a context and a placeholder from
         * the scope.
         */
        @JvmField val preferencesSingle = ModuleDefinition(17)

        /**
         * Index 18 builds a GamesRepository from the context alone.
         */
        @JvmField val sessionSingle = ModuleDefinition(18)

        /**
         * Index 19 builds a DeviceRepository from the context alone.
         */
        @JvmField val tokenSingle = ModuleDefinition(19)

        /**
         * Index 20 builds a FormatterBase after the FormatterConfig lookup; indices 21 to 26 each
         * pass the resolved config into their formatter's constructor.
         */
        @JvmField val formatterFactory = ModuleDefinition(20)
        @JvmField val formatterAdapterFactory = ModuleDefinition(21)
        @JvmField val formatterCacheFactory = ModuleDefinition(22)
        @JvmField val formatterRegistryFactory = ModuleDefinition(23)
        @JvmField val formatterResolverFactory = ModuleDefinition(24)
        @JvmField val formatterLoaderFactory = ModuleDefinition(25)
        @JvmField val formatterProviderFactory = ModuleDefinition(26)

        @JvmField val pageStoreFactory = ModuleDefinition(27)
        /**
         * Index 28 builds a SubscriptionManager, not a PageStore; PageStore comes from index 27
         * above.
         */
        @JvmField val pageStoreImplSingle = ModuleDefinition(28)

        /**
         * No branch matches 29, so invoke falls to else and builds a WorkerSingle from the config
         * bound in the scope.
         */
        @JvmField val workerSingle = ModuleDefinition(29)
    }
}
