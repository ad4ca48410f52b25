package companies

import app.deeplink.GameState
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.detailModule
import cz.bramenex.prilazo.app.di.gamesModule
import cz.bramenex.prilazo.feature.games.model.Game
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import state.awaitMain

@RunWith(RobolectricTestRunner::class)
class CompanyDetailTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        loadKoinModules(listOf(gamesModule, detailModule))
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun companyLoadsWithItsGamesAndOpensOne() {
        server.enqueue(MockResponse().setBody(
            """{"company":{"id":3,"name":"Nintendo","description":"Kyoto","logo":null,"url":"https://igdb/nintendo","websites":[]},
               "developed_and_published_games":[{"name":"Zelda","id":7,"cover_url":null,"version_title":null}],
               "developed_games":[],"published_games":[{"name":"Kirby","id":8,"cover_url":null,"version_title":null}]}"""))
        val vm = get<TimerViewModel>(TimerViewModel::class.java, null) { parametersOf(3L) }
        awaitMain { !vm.state.value.isLoading }
        assertEquals("/api/companies/3", server.takeRequest().path)
        val company = vm.state.value.company!!
        assertEquals("Nintendo", company.name)
        val games = company.games as CompanyGames
        assertEquals(listOf("Zelda", "Kirby"), (games.developedAndPublishedGames + games.publishedGames).map { (it as Game).name })

        vm.onOpenGame(games.publishedGames.first() as Game)
        assertEquals(8L, get<GameState>(GameState::class.java).gameId)
    }
}
