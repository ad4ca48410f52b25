/*
 * Exercises the repositories end to end. Each test pulls them from the global Koin context while a
 * CatalogBackend serves a JSON file over HTTP. setUp starts the backend and publishes its URL as a
 * system property before any test resolves a repository. stop() stops the backend, clears the
 * property and stops Koin after every test.
 */
package app

import app.activation.CodeActivator
import app.event.EventRepository
import app.games.GamePriceRepository
import app.games2.GameRepositoryImpl
import app.news2.NewsRepository
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import settings.CountryStore
import standin.catalog.CatalogBackend
import java.io.File

/** The repositories, from the app's own Koin graph, against the catalog backend's stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private lateinit var backend: CatalogBackend
    /**
     * A getter rather than a stored value, so each access reads whichever global Koin instance is
     * current at that moment.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun startBackend() {
        backend = CatalogBackend(File("stubs/standin/catalog/catalog.json")).start()
        // Publishes the backend's address under the property name the repositories are built
        // against; stop() clears it again.
        System.setProperty("prilazo.api.url", backend.url)
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("prilazo.api.url")
        stopKoin()
    }

    @Test
    fun homeSectionsAndSearchComeFromTheCatalog() = runBlocking {
        val games = koin.get<GameRepositoryImpl>()
        // The cast to SuccessResult throws on an ErrorResult, so a failed load fails the test here
        // rather than at an assertion.
        val home = (games.getGames() as SuccessResult).value
        assertTrue(home.featuredGames.size > 1)
        assertTrue(home.upcomingGames.isNotEmpty() && home.releasedGames.isNotEmpty())
        val found = (games.searchGames("lantern") as SuccessResult).value.map { it.name }
        // The names are sorted before comparing, so the search's result order does not matter.
        // Exactly these two catalog names must match the query.
        assertEquals(listOf("Lantern Peaks", "Lantern Peaks: Frost Trail"), found.sorted())
    }

    @Test
    fun pricesFollowTheChosenCountrysCurrencyAndSales() = runBlocking {
        // The country is set before any price lookup, so loadPrices uses GB, which the next
        // assertion ties to GBP for both games.
        koin.get<CountryStore>().setCountryCode("GB")
        val games = (koin.get<GameRepositoryImpl>().getGamesByIds(listOf(1001, 1016)) as SuccessResult).value
        val priced = (koin.get<GamePriceRepository>().loadPrices(games) as SuccessResult).value
        assertEquals(listOf("GBP", "GBP"), priced.map { it.price!!.currencyCode })
        assertTrue(priced.first { it.id == 1001L }.price!!.sale != null)
        // Mountain Bike Pro's sale keeps 70 % of the price: its sale price is the price less its 30 % discount.
        val bike = priced.first { it.id == 1016L }.price!!
        // For example, a price of 10.00 with a 30 % discount expects 10.00 × 70 / 100 = 7.00,
        // within 0.01.
        assertEquals(bike.price * (100 - bike.sale!!.salePercentage) / 100, bike.sale!!.price, 0.01)
    }

    @Test
    fun eventsListAndDetailOrAnUnknownEvent() = runBlocking {
        val events = koin.get<EventRepository>()
        // The false flag allows a cached list, while true forces a refresh, as EventRepositoryTest
        // shows. The catalog yields four events.
        assertEquals(4, (events.loadEvents(false) as SuccessResult).value.size)
        assertTrue(events.loadEvent(301) is SuccessResult)
        // An id the catalog lacks comes back as an ErrorResult, not as a thrown exception.
        assertTrue(events.loadEvent(999) is ErrorResult)
    }

    @Test
    fun newsOverviewHasArticlesAndVideos() = runBlocking {
        val overview = (koin.get<NewsRepository>().fetchNewsOverview(false) as SuccessResult).value
        assertTrue(overview.articles.size > 1 && overview.videos.size > 1)
    }
}
