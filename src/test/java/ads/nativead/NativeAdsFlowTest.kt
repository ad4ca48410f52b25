/*
 * Checks that nativeAdFlow, fed a NativeAdCacheHolder around the AdsManager from the global Koin
 * graph, gates ad requests on the premium flag. Each test collects the flow and then inspects the
 * GAMES_LIST cache: how many requests its loader counted and what it loaded.
 */
package ads.nativead

import androidx.activity.ComponentActivity
import app.ads.AdsManager
import app.placement.Placement
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeAdsFlowTest {
    private lateinit var manager: AdsManager

    @Before
    fun setUp() {
        manager = GlobalContext.get().get()
        // setUp gives the manager an activity that Robolectric has taken through setup, before any
        // flow is built.
        manager.setActivity(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun premiumUserGetsNoAdAndNoRequest() = runBlocking {
        // toList collects until the flow completes, so this case also shows that the premium flow
        // finishes without emitting anything.
        val ads = nativeAdFlow(NativeAdCacheHolder(manager), Placement.GAMES_LIST, isPremium = true).toList()

        assertTrue(ads.isEmpty())
        assertEquals(0, manager.nativeAdCaches.getValue(Placement.GAMES_LIST).adLoader.requestCount)
    }

    @Test
    fun freeUserRequestsAnAdButTheStandInHasNone() = runBlocking {
        // first takes only the first emission. For a free user that value is null, yet one request
        // was still counted.
        val ad = nativeAdFlow(NativeAdCacheHolder(manager), Placement.GAMES_LIST, isPremium = false).first()

        assertNull(ad)
        val loader = manager.nativeAdCaches.getValue(Placement.GAMES_LIST)
        assertEquals(1, loader.adLoader.requestCount)
        assertTrue(loader.loadedAds.isEmpty())
    }
}
