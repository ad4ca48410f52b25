/*
 * Checks how GamePriceRepository merges a price response into games. The repository is built from
 * the Koin-provided service and an HttpConfig whose token, cs-CZ, becomes the locale query. Prices
 * are then loaded for games 1 and 2, while the response lists only game 1.
 */
package app.games

import app.games3.GameCategory
import app.result.SuccessResult
import config.HttpConfig
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.apiModule
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.api.data.PrilaZoService
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get

class GamePriceRepositoryTest {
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

    /**
     * A minimal Game: an id, a placeholder name and the MainGame category, with every other field
     * null.
     */
    private fun game(id: Long) = Game(id, "Game $id", null, null, null, null, null, null, null, GameCategory.MainGame, null)

    @Test
    fun pricedGamesGetTheSaleAndMissingGamesLoseTheirPrice() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"prices":[{"game_id":1,"game_name":"Zelda","currency_code":"CZK","price":1699.0,
                   "current_sale":{"id":3,"sale_price":1189.3,"original_price":1699.0,"discounted_to":70.0,
                                   "start":"2026-06-01T00:00:00Z","end":"2026-06-15T00:00:00Z"}}]}"""
            )
        )
        val repository = GamePriceRepository(get(PrilaZoService::class.java), object : HttpConfig {
            override fun getToken() = "cs-CZ"
        })

        val games = (repository.loadPrices(listOf(game(1), game(2))) as SuccessResult).value

        assertEquals("/api/games/prices?locale=cs-CZ", server.takeRequest().path)
        // Game 1's name comes back as Zelda, taken from the response's game_name, not the name it
        // was built with.
        assertEquals("Zelda", games[0].name)
        // discounted_to is 70.0, yet the sale percentage is 30.0, that is 100 − 70, the share
        // taken off. Likewise 1189.3 is 70 % of 1699.0.
        assertEquals(30.0, games[0].price!!.sale!!.salePercentage, 0.0)
        // Game 2 has no entry in the response, so its price is null.
        assertNull(games[1].price)
    }
}
