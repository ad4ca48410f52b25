package app.promo

import android.os.Looper
import app.billing.SubscriptionManager
import com.revenuecat.purchases.Purchases
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.paywallModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PromoViewModelTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        loadKoinModules(paywallModule)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    private fun activate(code: String): PromoState {
        val vm = GlobalContext.get().get<PromoViewModel>()
        vm.activate(code)
        val deadline = System.currentTimeMillis() + 5_000
        while (vm.state.loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return vm.state
    }

    @Test
    fun acceptedCodeActivatesForThisUser() {
        server.enqueue(MockResponse().setResponseCode(200).setBody("""{"status":"ok"}"""))

        val state = activate("PLUS-2026")

        val body = server.takeRequest().body.readUtf8()
        assertEquals("""{"user_id":"${Purchases.sharedInstance.appUserID}","code":"PLUS-2026"}""", body)
        assertTrue(state.activated)
        assertEquals(R.string.promo_success, state.messageResId)
        // The entitlement comes from the store, which still answers unpaid here.
        assertFalse(GlobalContext.get().get<SubscriptionManager>().plusActive.value)
    }

    @Test
    fun rejectedCodeShowsInvalidCode() {
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"status":"error","message":"Invalid code"}"""))

        val state = activate("WRONG")

        assertFalse(state.activated)
        assertEquals(R.string.promo_invalid_code, state.messageResId)
    }
}
