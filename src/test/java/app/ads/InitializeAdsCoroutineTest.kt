/*
 * Runs InitializeAdsCoroutine once, as a suspending call, on a manager whose consent information
 * comes from the UMP library for a MainActivity. It then checks that the SDK's initialize counter
 * and the manager's adsReady flag changed.
 */
package app.ads

import com.google.android.gms.ads.MobileAds
import com.google.android.ump.UserMessagingPlatform
import cz.bramenex.prilazo.app.system.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starting the Mobile Ads SDK after consent marks the ads ready. */
@RunWith(RobolectricTestRunner::class)
class InitializeAdsCoroutineTest {
    @After
    fun stopDi() = stopKoin()

    @Test
    fun initializingTheSdkMarksAdsReady() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val manager = AdsManager().apply { consentInformation = UserMessagingPlatform.getConsentInformation(activity) }
        // The count is read before the call, so the check is relative and holds whatever earlier
        // tests did to the counter.
        val before = MobileAds.initializeCount

        // runBlocking waits for the suspending invoke to finish, so both checks below see its
        // effects.
        runBlocking { InitializeAdsCoroutine(manager, activity)() }

        assertEquals(before + 1, MobileAds.initializeCount)
        assertTrue(manager.adsReady.get())
    }
}
