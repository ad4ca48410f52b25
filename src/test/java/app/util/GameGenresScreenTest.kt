/*
 * Renders GameGenresScreen inside AppTheme with the games Koin module loaded. It checks that
 * tapping a genre sets the ClientState's client to a GameGenreList of that genre, so the
 * navigation is verified through shared state rather than through a new screen.
 */
package app.util

import cz.bramenex.prilazo.Host
import app.ui.compose2.AppTheme
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.games2.ClientState
import app.games3.GameGenreList
import app.games3.GenreInfo
import cz.bramenex.prilazo.app.di.gamesModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameGenresScreenTest {
    private val compose = createComposeRule()

    private val declareHostActivity = Host.declareComposeActivity()

    /**
     * declareHostActivity is the outer rule, so it is in place before the compose rule starts its
     * activity and is torn down after it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    @Before
    fun setUp() = loadKoinModules(gamesModule)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aGenreOpensItsGamesList() {
        compose.setContent { AppTheme { GameGenresScreen() } }

        compose.onNodeWithText("Shooter").performClick()

        assertEquals(GameGenreList(GenreInfo.Shooter), get<ClientState>(ClientState::class.java).client)
    }
}
