/*
 * Checks that fetchUriSuspend delivers a content URI to the uriFlow of the AppContextHolder taken
 * from Koin; Koin is stopped after each test.
 */
package app.uri

import android.net.Uri
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FetchUriSuspendTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun fetchedUriReachesTheHoldersUriFlow() = runTest {
        val holder = get<AppContextHolder>(AppContextHolder::class.java)
        val uri = Uri.parse("content://media/external/images/1")
        // The collector is started first, and yield lets it subscribe before the fetch, so it
        // receives the value even if uriFlow replays nothing.
        val received = async { holder.uriFlow.first() }
        yield()
        fetchUriSuspend(holder, uri)
        assertEquals(uri, received.await())
    }
}
