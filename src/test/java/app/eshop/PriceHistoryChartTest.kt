/*
 * Tests the path from a price-history response to chart points, and the chart's axis labels. The
 * first test builds PriceHistoryRepository by hand from the Koin-provided service and an
 * HttpConfig, then checks the request path and maps the history onto a chart range. The second
 * test pins the default time zone and locale, formats one axis value, and restores both
 * afterwards.
 */
package app.eshop

import app.eshop.ui.PriceChartRange
import app.eshop.ui.priceChartPoints
import app.prices.PriceHistoryRepository
import app.result.SuccessResult
import app.core.HttpConfig
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.apiModule
import cz.bramenex.prilazo.library.api.data.PrilaZoService
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import java.util.Locale
import java.util.TimeZone

class PriceHistoryChartTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        stopKoin()
        startKoin { modules(apiModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun priceHistoryMapsToChartPoints() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"price_model":{"price":60.0,"currency_code":"EUR","store_link":"https://eshop/1"},
               "sales":[{"id":1,"sale_price":40.0,"original_price":60.0,"discounted_to":66.0,
                         "start":"2023-04-11T00:00:00Z","end":"2023-04-21T00:00:00Z"}]}"""))
        // The anonymous HttpConfig overrides only getRegion. Its value de reaches the request as
        // the eshop_locale query.
        val repository = PriceHistoryRepository(get(PrilaZoService::class.java), object : HttpConfig {
            override fun getRegion() = "de"
        })

        val history = (repository.fetchPriceHistory("7001") as SuccessResult).value
        assertEquals("/api/games/detail/7001/price-history-v2?eshop_locale=de", server.takeRequest().path)

        val points = priceChartPoints(history, PriceChartRange(2023, 4, 1, 30))
        // Regular price until the sale, the sale price from day 10, the regular price again from day 20.
        assertEquals(listOf(9.0 to 60.0, 10.0 to 40.0, 20.0 to 60.0), points.take(3))
        // After the sale the line ends on the regular price, 60.0, at the last point of the range.
        assertEquals(60.0, points.last().second, 0.0)
        // The currency comes from the response's price_model, not from the sale entries.
        assertEquals("EUR", history.price.currencyCode)
    }

    @Test
    fun axisLabelsNameTheChartsDayWestOfUtc() {
        val zone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        // Label formatting depends on the default zone and locale, so both are pinned here and
        // then restored in finally, which keeps other tests unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        Locale.setDefault(Locale.US)
        try {
            // Offset 10.0 must keep its own day in a zone behind UTC rather than slipping to the
            // day before.
            assertEquals("4/11/23", PriceChartRange(2023, 4, 1, 30).formatValue(10.0))
        } finally {
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
    }
}
