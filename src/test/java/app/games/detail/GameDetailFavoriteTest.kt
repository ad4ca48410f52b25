/*
 * Drives the real MainActivity from a game deeplink against a local catalog server that serves a
 * JSON file, and checks the favourites toggle through GamesRepository, the store of favourite ids.
 * Each test seeds the wishlist, launches the activity through openGame, and taps through the
 * compose tree with tap and waitFor. Afterwards it reads the repository back. start must run
 * before any Koin lookup: it starts the backend, publishes its URL as a system property, starts
 * providers and marks onboarding complete before anything is launched. stop undoes these steps,
 * stopping Koin first.
 */
package app.games.detail

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.favorites.FavoriteAction
import app.onboarding.OnboardingFlag
import app.storage.GamesRepository
import cz.bramenex.prilazo.Host
import cz.bramenex.prilazo.app.system.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.catalog.CatalogBackend
import java.io.File

/** From a game deeplink on the catalog stand-in, as a free user (the billing stand-in answers unpaid): the favourite toggle and its limit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GameDetailFavoriteTest {
    /**
     * An empty compose rule hosts no activity of its own; it attaches to whatever ActivityScenario
     * launches in openGame, so every node searched belongs to MainActivity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var backend: CatalogBackend
    /**
     * A getter rather than a stored value: it resolves GamesRepository from the Koin context on
     * each access, so it is only read inside tests, after start has set up providers.
     */
    private val games get() = GlobalContext.get().get<GamesRepository>()

    @Before
    fun start() {
        // The URL property is set before Host.startProviders, so anything built while providers
        // start sees this backend's address.
        backend = CatalogBackend(File("stubs/standin/catalog/catalog.json")).start()
        System.setProperty("prilazo.api.url", backend.url)
        Host.startProviders()
        GlobalContext.get().get<OnboardingFlag>().complete()
    }

    @After
    fun stop() {
        // Koin is stopped so the next test's startProviders begins with a fresh context, and the
        // property is cleared so no later test is pointed at this closed backend.
        stopKoin()
        System.clearProperty("prilazo.api.url")
        backend.stop()
    }

    private fun openGame(block: () -> Unit) {
        // Launches with a VIEW intent for game 1001 and waits up to 10 s for the "Release date"
        // label of the loaded detail; use closes the scenario after block, even when block throws.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://deeplinks.example/game/1001"))
        ActivityScenario.launch<MainActivity>(intent).use {
            waitFor(hasText("Release date"))
            block()
        }
    }

    /**
     * Polls until at least one node matches; fetching all nodes does not throw on zero or several
     * matches as onNode would, and waitUntil fails the test after 10 000 ms.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(matcher: SemanticsMatcher) {
        waitFor(matcher)
        // onNode needs exactly one match, so a matcher that fits several nodes fails here even
        // after waitFor succeeded.
        compose.onNode(matcher).performClick()
    }

    @Test
    fun atTheFreeLimitThePaywallOpensAndItsPurchaseFailsOnScreen() {
        // Ten ids, 100 to 109, are stored before launch; at this count tapping favourites is
        // expected to show the limit message instead of adding 1001.
        games.setFavoriteIds(FavoriteAction.WISHLIST, ArrayList((100L..109L).toList()))
        openGame {
            tap(hasContentDescription("Favourites"))
            waitFor(hasText("Favourites limit reached"))
            tap(hasText("Get Plus"))
            waitFor(hasText("You are using the free version."))
            tap(hasText("Continue"))
            waitFor(hasText("The purchase could not be completed."))
        }
        // After the failed purchase the wishlist is unchanged: exactly 100..109 in order, with
        // 1001 not added.
        assertEquals((100L..109L).toList(), games.getFavoriteIdsForCategory(FavoriteAction.WISHLIST))
    }

    @Test
    fun belowTheLimitTheGameIsAddedAndRemovedAndItsWebsiteOpens() = openGame {
        // Seeded after the detail has loaded; a single id leaves the wishlist below the limit.
        games.setFavoriteIds(FavoriteAction.WISHLIST, arrayListOf(100L))
        tap(hasContentDescription("Favourites"))
        tap(hasText("Wishlist"))
        // The expected order [1001, 100] shows the new favourite is placed before existing ids;
        // waitUntil polls because the write may land after the tap returns.
        compose.waitUntil(5_000) { games.getFavoriteIdsForCategory(FavoriteAction.WISHLIST) == listOf(1001L, 100L) }
        tap(hasContentDescription("Favourites"))
        tap(hasText("Remove from favourites"))
        compose.waitUntil(5_000) { games.getFavoriteIdsForCategory(FavoriteAction.WISHLIST) == listOf(100L) }

        // The website link sits lower in the detail, so the scrollable container is scrolled to it
        // first.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Official"))
        tap(hasText("Official"))
        // Under Robolectric, activities started through the application are recorded rather than
        // shown; nextStartedActivity returns the intent of the website link, whose data must be
        // the game's site URL.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals("https://lanternpeaks.example", opened.dataString)
    }
}
