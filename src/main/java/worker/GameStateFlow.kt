package worker

import cz.bramenex.prilazo.library.remoteconfig.model.AmazonLinks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/** Amazon links per eShop country (remote config), and the country the user chose. */
class WorkerSingle(val config: List<AmazonLinks>, val country: () -> String = { Locale.getDefault().country })

/** Emits the Amazon link of [gameId] for the user's country, if the config has one. */
class GameStateFlow(private val config: List<AmazonLinks>, private val gameId: Long, private val source: WorkerSingle) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        val country = source.country()
        config.firstOrNull { it.eshopCountry.equals(country, ignoreCase = true) }?.links?.get(gameId)?.let { collector.emit(it) }
    }
}
