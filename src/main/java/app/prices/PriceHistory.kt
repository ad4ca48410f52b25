package app.prices

import app.error.ErrorInfo
import app.games3.EshopPrice
import app.result.ApiResult
import app.result.ResultFactory
import app.result.SuccessResult
import app.core.HttpConfig
import cz.bramenex.prilazo.library.api.data.PriceHistoryDto
import cz.bramenex.prilazo.library.api.data.PrilaZoService
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException

/** The price of a game on one day. */
data class PricePoint(val date: Date, val value: Double)

/** A game's eShop price (regular price, currency, store link) and its price over time. */
data class PriceHistory(val price: EshopPrice, val points: List<PricePoint>)

/**
 * Each sale is a step: the sale price from its start, the regular price again from its end; the
 * history starts and ends at the regular price unless a sale covers that moment.
 */
fun PriceHistoryDto.toPriceHistory(now: Date = Date()): PriceHistory {
    val regular = price_model.price
    val points = ArrayList<PricePoint>()
    for (sale in sales.sortedBy { it.start }) {
        if (points.isEmpty()) points.add(PricePoint(Date(sale.start.time - 1), sale.original_price ?: regular))
        points.add(PricePoint(sale.start, sale.sale_price))
        if (sale.end.before(now)) points.add(PricePoint(sale.end, sale.original_price ?: regular))
    }
    if (points.isEmpty() || points.last().date.before(now)) points.add(PricePoint(now, points.lastOrNull()?.value ?: regular))
    val price = EshopPrice(null, regular, price_model.currency_code, price_model.store_link, null, false, null)
    return PriceHistory(price, points)
}

/** Price history of one eShop title (nsuid) in the user's eShop region. */
class PriceHistoryRepository(private val service: PrilaZoService, private val region: HttpConfig) {
    suspend fun fetchPriceHistory(nsuid: String): ApiResult<PriceHistory> {
        val body = try {
            service.getPriceHistory(nsuid, region.region).body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        } ?: return ResultFactory.failure(ErrorInfo(message = "Request failed"))
        return SuccessResult(body.toPriceHistory())
    }
}
