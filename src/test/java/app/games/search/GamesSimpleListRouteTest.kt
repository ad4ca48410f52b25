package app.games.search

import cz.bramenex.prilazo.Host
import app.ui.compose2.AppTheme
import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.deeplink.ListNavigation
import app.games3.GameCategory
import app.games3.TitleResId
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.app.di.gamesModule
import cz.bramenex.prilazo.feature.games.model.Game
import org.junit.After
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
class GamesSimpleListRouteTest {
    private val compose = createComposeRule()

    private val declareHostActivity = Host.declareComposeActivity()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    @Before
    fun setUp() = loadKoinModules(gamesModule)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aListFromAWidgetIsShownWithItsTitle() {
        val zelda = Game(7, "Zelda", null, null, null, null, null, null, null, GameCategory.Unknown, null)
        get<ListNavigation>(ListNavigation::class.java).acceptConsent(TitleResId(R.string.filter_widget, listOf(zelda)))

        compose.setContent { AppTheme { GamesSimpleListRoute() } }

        val context = ApplicationProvider.getApplicationContext<Application>()
        compose.onNodeWithText(context.getString(R.string.filter_widget)).assertIsDisplayed()
        compose.onNodeWithText("Zelda").assertIsDisplayed()
    }
}
