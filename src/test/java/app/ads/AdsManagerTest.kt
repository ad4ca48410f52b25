/*
 * Checks the AdsManager activity lifecycle. setActivity keeps the activity in a reference and
 * starts the consent steps, whose progress the test reads from the Crashlytics log list.
 * destroyAds then drops that reference. Koin is started by hand with only the application context,
 * and it is stopped both before and after.
 */
package app.ads

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsManagerTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun setActivityRequestsConsentAndDestroyAdsLetsTheActivityGo() {
        stopKoin()
        startKoin { androidContext(ApplicationProvider.getApplicationContext()) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = AdsManager()

        manager.setActivity(activity)
        // activityRef is nullable. Its get() returning the same activity shows that setActivity
        // stored it.
        assertEquals(activity, manager.activityRef?.get())
        val logs = FirebaseCrashlytics.getInstance().logs
        assertTrue(logs.any { it.endsWith("Consent information updated.") })
        // The last log line must be the form-loaded message, so loading the consent form is the
        // final logged step of setActivity.
        assertTrue(logs.last().endsWith("Consent form loaded."))

        manager.destroyAds()
        // destroyAds clears the reference itself, not just its target, so activityRef ends up
        // null.
        assertNull(manager.activityRef)
    }
}
