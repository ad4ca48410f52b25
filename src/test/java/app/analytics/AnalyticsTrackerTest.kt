/*
 * Checks the event names and screen-view deduplication of AnalyticsTracker. It reads what was sent
 * from the events list of the FirebaseAnalytics instance for the application context. setUp
 * restarts Koin, empties that list and clears AnalyticsTracker.currentScreen, because both are
 * shared across tests and would otherwise carry over.
 */
package app.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTrackerTest {
    /**
     * A getter, so each read fetches the instance again instead of holding one across Koin
     * restarts.
     */
    private val analytics get() = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())

    @Before
    fun setUp() {
        stopKoin()
        startKoin { androidContext(ApplicationProvider.getApplicationContext()) }
        analytics.events.clear()
        AnalyticsTracker.currentScreen = null
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eventKeyIsClassAndConstantInSnakeCase() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Intent.ACTION_OPEN_GAME_DETAIL_DEEPLINK)
        // Each event is a pair of name and bundle. Here Intent and
        // ACTION_OPEN_GAME_DETAIL_DEEPLINK become intent and action_open_game_detail_deeplink,
        // joined by an underscore.
        assertEquals("intent_action_open_game_detail_deeplink", analytics.events.last().first)
    }

    @Test
    fun repeatedScreenNameIsLoggedOnce() {
        AnalyticsTracker.logScreenView(emptyMap(), "Games", "GamesDashboardScreen")
        AnalyticsTracker.logScreenView(emptyMap(), "Games", "OtherScreen")
        AnalyticsTracker.logScreenView(emptyMap(), "News", "NewsScreen")
        // The second call repeats Games with another class name and logs nothing, so only the
        // screen name decides what counts as a repeat. Each bundle carries that name under
        // screen_name.
        assertEquals(listOf("Games", "News"), analytics.events.map { it.second!!.getString("screen_name") })
    }
}
