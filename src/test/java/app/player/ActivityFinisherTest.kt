/*
 * Invokes ActivityFinisher as a function on two Robolectric activities, one built with 0 and one
 * with 2. Both must end up finishing, and only the one built with 2 must launch MainActivity.
 */
package app.player

import android.app.Activity
import cz.bramenex.prilazo.app.system.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityFinisherTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun closingFinishesAndOnlyTheRestartKindReopensTheMainScreen() {
        val closed = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The trailing () invokes the finisher at once; the assertions show that the second
        // argument decides whether anything is launched.
        ActivityFinisher(closed, 0)()
        assertTrue(closed.isFinishing)
        // Null shows that finishing with 0 started no activity at all.
        assertNull(shadowOf(closed).nextStartedActivity)

        val restarted = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityFinisher(restarted, 2)()
        assertTrue(restarted.isFinishing)
        // The started intent's component must name MainActivity; !! fails the test if the intent
        // has no explicit component.
        assertEquals(MainActivity::class.java.name, shadowOf(restarted).nextStartedActivity.component!!.className)
    }
}
