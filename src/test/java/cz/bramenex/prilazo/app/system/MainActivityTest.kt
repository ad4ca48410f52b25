/*
 * Launches MainActivity under Robolectric and checks where it lands: the tab bar at a normal
 * start, the end of the onboarding, a game link, and intents handed to an activity that is already
 * running. Each test gets the app's providers and a completed onboarding from startHost, and the
 * Koin context is stopped after it. Tests that need only one start use ActivityScenario. Tests
 * that deliver a second intent build the activity with Robolectric.buildActivity, whose controller
 * can give newIntent to the same instance and must be taken through pause, stop and destroy by
 * hand.
 */
package cz.bramenex.prilazo.app.system

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import org.koin.dsl.bind
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.deeplink.GameState
import app.onboarding.OnboardingFlag
import org.junit.Assert.assertEquals
import org.junit.Rule
import cz.bramenex.prilazo.Host
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun startHost() {
        Host.startProviders()
        // GlobalContext.get() needs a running Koin context here. Marking the onboarding as done
        // makes later launches open on the tabs.
        GlobalContext.get().get<OnboardingFlag>().complete()
    }

    @After
    fun stopDi() = stopKoin()

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun intent() = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)

    @Test
    fun startsOnGamesWithEveryTabInTheBar() {
        ActivityScenario.launch<MainActivity>(intent().setAction(Intent.ACTION_MAIN)).use {
            listOf("Games", "News", "Events", "Gallery", "More").forEach {
                compose.onNode(tab(it)).assertExists()
            }
            compose.onNode(tab("Games")).assertIsSelected()
            // Analytics knows the user by the billing's user id.
            val analytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())
            assertEquals(com.revenuecat.purchases.Purchases.sharedInstance.appUserID, analytics.userId)
        }
    }

    @Test
    fun firstStartOnboardingEndsOnTheTabs() {
        // Clears what startHost just recorded, so this launch counts as a first start and shows
        // the onboarding.
        GlobalContext.get().get<OnboardingFlag>().preferences.edit().clear().commit()
        ActivityScenario.launch<MainActivity>(intent().setAction(Intent.ACTION_MAIN)).use {
            compose.onNode(hasText("Skip")).performClick()
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("Start")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText("Start")).performClick()
            // The dashboard asked for at the end is the shell with its bar, not a screen over the onboarding.
            compose.waitUntil(5_000) { compose.onAllNodes(tab("More")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun gameDeeplinkOnLaunchOpensGameDetail() {
        // The game detail route needs the catalog, detail and favourites definitions (while allModules
        // lacks them) and a local API.
        val server = okhttp3.mockwebserver.MockWebServer().apply { start() }
        System.setProperty(cz.bramenex.prilazo.app.di.API_URL_PROPERTY, server.url("/api/").toString())
        // These modules are added to the running context. The extra module's single GameRepository
        // is also bound as wishlist.GameStore, so a GameStore lookup returns that same instance.
        org.koin.core.context.loadKoinModules(listOf(cz.bramenex.prilazo.app.di.gamesModule, cz.bramenex.prilazo.app.di.detailModule,
            org.koin.dsl.module {
                single { app.games.GameRepository(get()) } bind wishlist.GameStore::class
                factory { wishlist.CountGames(get()) }
                factory { wishlist.HasEnoughGames(get()) }
            }))
        val link = intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://deeplinks.example/game/42"))
        ActivityScenario.launch<MainActivity>(link).use {
            // The Back description is taken as the sign that the detail screen is up. The shared
            // GameState must then hold the last path segment of the link, 42.
            compose.waitUntil(5_000) { compose.onAllNodes(hasContentDescription("Back")).fetchSemanticsNodes().isNotEmpty() }
            assertEquals(42L, GlobalContext.get().get<GameState>().gameId)
        }
        System.clearProperty(cz.bramenex.prilazo.app.di.API_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun shortcutOnNewIntentSelectsItsTab() {
        // setup() takes the activity to resumed with a plain main intent before the shortcut's
        // action arrives.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent().setAction(Intent.ACTION_MAIN)).setup()
        controller.newIntent(intent().setAction("android.intent.action.NEWS"))
        // assertIsSelected throws until the tab changes, so runCatching turns it into a condition
        // that is polled for up to five seconds.
        compose.waitUntil(5_000) {
            runCatching { compose.onNode(tab("News")).assertIsSelected() }.isSuccess
        }
        controller.pause().stop().destroy()
    }

    @Test
    fun widgetGameOnNewIntentOpensItsDetailOverTheRunningApp() {
        val backend = standin.catalog.CatalogBackend(java.io.File("stubs/standin/catalog/catalog.json")).start()
        System.setProperty(cz.bramenex.prilazo.app.di.API_URL_PROPERTY, backend.url)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent().setAction(Intent.ACTION_MAIN)).setup()
        // The released games heading marks the running app's first screen as loaded before the
        // widget's intent is sent.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Released games")).fetchSemanticsNodes().isNotEmpty() }
        // A calendar widget's game, as its click hands the game's id to the running activity.
        controller.newIntent(intent().putExtra("gameId", 1002L))
        // The intent carries no action, only the gameId extra. The wait ends when a text
        // containing this phrase appears, and GameState must then hold 1002.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Arcade kart racing", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1002L, GlobalContext.get().get<GameState>().gameId)
        controller.pause().stop().destroy()
        System.clearProperty(cz.bramenex.prilazo.app.di.API_URL_PROPERTY)
        backend.stop()
    }

    private fun hasTextExactly(text: String) = hasText(text, substring = false)

    /**
     * A tab is matched by its label and by being selectable, which separates it from other text
     * with the same words.
     */
    private fun tab(label: String) = hasText(label) and isSelectable()
}
