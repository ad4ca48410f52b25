/*
 * Checks getRelativeDayString against dates a whole number of days from now, using the Robolectric
 * application's resources.
 */
package app.date

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RelativeDatesTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun relativeDayIsTodayTomorrowOrInDays() {
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        // Offsets are whole days of milliseconds from the current instant, so 1 gives this same
        // time tomorrow.
        fun inDays(n: Long) = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(n))
        assertEquals("Today", inDays(0).getRelativeDayString(resources))
        assertEquals("Tomorrow", inDays(1).getRelativeDayString(resources))
        assertEquals("In 5 days", inDays(5).getRelativeDayString(resources))
        // A date two days in the past reads as already started rather than as a count of days.
        assertEquals("Already started", inDays(-2).getRelativeDayString(resources))
    }
}
