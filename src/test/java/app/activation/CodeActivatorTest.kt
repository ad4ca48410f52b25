/*
 * Checks how activating a code over HTTP turns a server rejection into a typed error. setUp starts
 * a MockWebServer, points API_URL_PROPERTY at its /api/ path and restarts Koin with apiModule, so
 * the ActivationSource resolved in the test talks to that server. tearDown undoes these steps in
 * reverse order.
 */
package app.activation

import app.error.ErrorKind
import app.result.ErrorResult
import app.tasks2.ActivationSource
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.apiModule
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get

class CodeActivatorTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        // Clears any global context left over from another test, because startKoin throws if one
        // is already running.
        stopKoin()
        startKoin { modules(apiModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun rejectedCodeBecomesInvalidCodeError() = runBlocking {
        // A 400 status with an error body is queued for the single call that follows.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"status":"error","message":"Invalid code"}"""))

        val result = get<ActivationSource>(ActivationSource::class.java).activateCode("ABC-123", "device-1")

        val request = server.takeRequest()
        assertEquals("/api/code-activation", request.path)
        // The comparison is on the exact text, so both field order and spacing matter. user_id
        // comes before code, which is the reverse of activateCode's argument order.
        assertEquals("""{"user_id":"device-1","code":"ABC-123"}""", request.body.readUtf8())
        assertEquals(ErrorKind.INVALID_CODE, (result as ErrorResult).error.kind)
    }
}
