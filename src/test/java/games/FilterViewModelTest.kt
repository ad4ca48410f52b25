package games

import app.deals.DealsCategory
import app.games.search.GamesFilterViewModel
import app.games2.ClientState
import app.games2.GameRepositoryImpl
import app.games2.SwitchGamesListLoader
import app.games3.GameGenreList
import app.games3.GameModeList
import app.games3.GenreInfo
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.filtersModule
import cz.bramenex.prilazo.feature.games.model.GameMode
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterViewModelTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        loadKoinModules(filtersModule)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    private fun filterViewModel(category: DealsCategory) =
        GlobalContext.get().get<FilterViewModel> { parametersOf(category) }

    private fun listRequestBody(list: app.content.ListContentState): String = runBlocking {
        server.enqueue(MockResponse().setBody("""{"count":0,"next":null,"previous":null,"results":[]}"""))
        SwitchGamesListLoader(list, GlobalContext.get().get<GameRepositoryImpl>())(0)
        server.takeRequest().body.readUtf8()
    }

    @Test
    fun chosenModeScoreAndGenreAreStoredAndSentWithTheirLists() {
        GlobalContext.get().get<ClientState>().client = GameModeList(GameMode.Multiplayer)
        val modeList = GlobalContext.get().get<GamesFilterViewModel>()
        assertFalse(modeList.state.forceRefresh)

        filterViewModel(DealsCategory.MODE).apply {
            onGameModeClick(GameMode.Multiplayer)
            onMinOpenCriticScoreChange(70)
        }
        filterViewModel(DealsCategory.GENRE).onGenreClick(GenreInfo.RolePlaying)

        // The open mode list reads the changed filter back and refreshes; a new filter view model reads it too.
        modeList.applyTypeFilter()
        assertTrue(modeList.state.forceRefresh && modeList.state.showGamesFilter)
        assertTrue(filterViewModel(DealsCategory.MODE).currentState.gamesFilter.gameModeIds == listOf(2))

        val modeBody = listRequestBody(GameModeList(GameMode.Multiplayer))
        assertTrue(modeBody, "\"open_critic_min_rating\":70" in modeBody && "\"game_mode_ids\":[2]" in modeBody)
        val genreBody = listRequestBody(GameGenreList(GenreInfo.RolePlaying))
        assertTrue(genreBody, "\"genre_ids\":[12]" in genreBody && "\"game_mode_ids\":[]" in genreBody)
    }
}
