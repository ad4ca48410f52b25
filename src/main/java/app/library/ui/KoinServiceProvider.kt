/*
 * Resolves a dependency from the global Koin container on every invocation, choosing the type by
 * branch: zero yields SyncWishlist and every other value yields GamesRepository.
 */
package app.library.ui

import app.storage.GamesRepository
import cz.bramenex.prilazo.feature.favorites.system.GamesUpdateWorker
import org.koin.core.context.GlobalContext
import wishlist.SyncWishlist

class KoinServiceProvider(worker: GamesUpdateWorker, val branch: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                // getOrNull returns null when Koin has not been started, and this turns that into
                // an IllegalStateException rather than a failed lookup.
                val koin = GlobalContext.getOrNull()
                    ?: throw IllegalStateException("KoinApplication has not been started")
                return koin.get<SyncWishlist>(SyncWishlist::class, null, null)
            }
            else -> {
                val koin = GlobalContext.getOrNull()
                    ?: throw IllegalStateException("KoinApplication has not been started")
                return koin.get<GamesRepository>(GamesRepository::class, null, null)
            }
        }
    }
}
