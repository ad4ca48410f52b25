package app.eshop.ui

import app.eshop.EshopState
import app.prices.PriceHistory
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.lineSeries
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.TimeZone

private const val DAY = 24L * 60 * 60 * 1000

/** X axis of the price chart: whole days since [year]-[month]-[day], with a label every [labelDays] days. */
class PriceChartRange(val year: Int, val month: Int, val day: Int, val labelDays: Int) {
    private val start = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        clear()
        set(year, month - 1, day)
    }.timeInMillis

    fun toX(date: Date): Double = ((date.time - start) / DAY).toDouble()

    fun formatValue(value: Double): String =
        DateFormat.getDateInstance(DateFormat.SHORT).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(start + value.toLong() * DAY))
}

/** Chart points (day, price) of a history from the range start on; of several prices on one day the last counts. */
fun priceChartPoints(history: PriceHistory, range: PriceChartRange): List<Pair<Double, Double>> =
    history.points
        .map { range.toX(it.date) to it.value }
        .filter { it.first >= 0 }
        .associate { it }
        .toList()
        .sortedBy { it.first }

/** Fills the chart with the state's price history; without one the chart keeps what it shows. */
suspend fun updatePriceChart(state: EshopState, range: PriceChartRange, modelProducer: CartesianChartModelProducer) {
    val points = state.priceHistory?.let { priceChartPoints(it, range) }?.takeIf { it.isNotEmpty() } ?: return
    modelProducer.runTransaction {
        lineSeries { series(points.map { it.first }, points.map { it.second }) }
    }
}

/** A price in the currency [currencyCode], laid out for the device locale. */
fun formatPrice(value: Double, currencyCode: String): String =
    NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }.format(value)
