/*
 * Checks the suspending await extension on a Guava future. A coroutine suspended on a pending
 * SettableFuture resumes with the value set later. A failed future rethrows its own cause instead
 * of a wrapping exception. Cancelling the waiting coroutine also cancels the future.
 */
package app.ui

import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class FutureAwaiterTest {
    @Test
    fun awaitResumesWithTheValueAndRethrowsTheCauseOfAFailure() = runBlocking {
        val pending = SettableFuture.create<String>()
        val result = async { pending.await() }
        // yield lets the async block start and suspend on the unset future before set runs, so the
        // resume path is exercised rather than an already completed future.
        yield()
        pending.set("done")
        assertEquals("done", result.await())

        val failed = SettableFuture.create<String>()
        failed.setException(IOException("offline"))
        val thrown = runCatching { failed.await() }.exceptionOrNull()
        assertTrue(thrown is IOException)
    }

    @Test
    fun cancellingTheWaitCancelsTheFuture() = runBlocking {
        val pending = SettableFuture.create<String>()
        val waiting = async { pending.await() }
        yield()
        waiting.cancel()
        waiting.join()
        assertTrue(pending.isCancelled)
    }
}
