/*
 * Checks the API module's service against a local MockWebServer. setUp starts the server, points
 * the URL property at it and starts Koin with only apiModule, so the service resolved by get talks
 * to that server. tearDown undoes those three steps in reverse order.
 */
package cz.bramenex.prilazo.app.di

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

class ApiModuleTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // The server must be started first, since its url carries the port it was given.
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        // Ends any context still running, because startKoin refuses to start over one.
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
    fun getGamesParsesTheCatalogResponse() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"featured":[{"name":"Zelda","game_id":7,"cover_url":null,"version_title":null,"platform":130}],
                   "released":[],"upcoming":[],"weekly_picks":null,"collections":null}"""
            )
        )

        val response = get<PrilaZoService>(PrilaZoService::class.java).getGames(locale = "cz")

        // The expected path shows format=json added, though the call passes only the locale.
        assertEquals("/api/games?locale=cz&format=json", server.takeRequest().path)
        val game = response.body()!!.featured.single()
        assertEquals("Zelda", game.name)
        assertEquals(7L, game.game_id)
        assertEquals(130, game.platform)
    }
}
