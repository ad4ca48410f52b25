/*
 * Tests code activation in PromoViewModel in two ways. The first goes straight to a MockWebServer
 * answering ok and checks the JSON sent and the resulting state. The second is end to end: a
 * deeplink opens MainActivity against a CatalogBackend, and the test waits for the invalid-code
 * message. activate() gets a view model from Koin and spins the main looper until loading turns
 * false.
 */
package app.promo

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.onboarding.OnboardingFlag
import cz.bramenex.prilazo.Host
import cz.bramenex.prilazo.app.system.MainActivity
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.catalog.CatalogBackend
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PromoViewModelTest {
    /**
     * An empty compose rule launches no activity of its own; the second test launches MainActivity
     * through ActivityScenario and the rule finds its content there.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // The /api/ path stays in the base URL, so the app's requests resolve under it on this
        // server.
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        loadKoinModules(paywallModule)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Returns the state as soon as loading turns false, or as it stands after five seconds, even
     * if it is still loading.
     */
    private fun activate(code: String): PromoState {
        val vm = GlobalContext.get().get<PromoViewModel>()
        vm.activate(code)
        val deadline = System.currentTimeMillis() + 5_000
        while (vm.state.loading && System.currentTimeMillis() < deadline) {
            // Robolectric runs work posted to the main looper only when the looper is idled, so
            // each pass drains it before the loading flag is checked again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return vm.state
    }

    @Test
    fun acceptedCodeActivatesForThisUser() {
        // One 200 answer is queued; takeRequest below reads the request that consumed it.
        server.enqueue(MockResponse().setResponseCode(200).setBody("""{"status":"ok"}"""))

        val state = activate("PLUS-2026")

        val body = server.takeRequest().body.readUtf8()
        // The body pairs the Purchases app user ID with the code, so the activation is tied to the
        // identity the purchases library uses.
        assertEquals("""{"user_id":"${Purchases.sharedInstance.appUserID}","code":"PLUS-2026"}""", body)
        assertTrue(state.activated)
        assertEquals(R.string.promo_success, state.messageResId)
        // The entitlement comes from the store, which still answers unpaid here.
        assertFalse(GlobalContext.get().get<SubscriptionManager>().plusActive.value)
    }

    /** From the start, a promo deeplink's code goes to the maker's code server, whose stand-in refuses it. */
    @Test
    fun aPromoDeeplinkEndsInTheInvalidCodeAnswer() {
        val backend = CatalogBackend(File("stubs/standin/catalog/catalog.json")).start()
        // This replaces the MockWebServer URL set in setUp for this test only; tearDown still
        // clears the property and shuts down the unused server.
        System.setProperty(API_URL_PROPERTY, backend.url)
        try {
            // Providers are started before anything is fetched from GlobalContext.
            Host.startProviders()
            // Onboarding is marked complete before launch, so MainActivity starts with it already
            // done.
            GlobalContext.get().get<OnboardingFlag>().complete()
            val app = ApplicationProvider.getApplicationContext<Application>()
            // The code is the last path segment of the deeplink, and the wait below expects the
            // screen to show it.
            val intent = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse("prilazo://lgn/code/SPRING2026"))
            // use closes the scenario even when a wait throws.
            ActivityScenario.launch<MainActivity>(intent).use {
                compose.waitUntil(10_000) { compose.onAllNodes(hasText("SPRING2026")).fetchSemanticsNodes().isNotEmpty() }
                compose.onNode(hasText("Activate") and hasClickAction()).performClick()
                // The ten-second wait covers the round trip to the backend, which answers this
                // code as not valid.
                compose.waitUntil(10_000) { compose.onAllNodes(hasText("This code is not valid.")).fetchSemanticsNodes().isNotEmpty() }
            }
        } finally {
            // finally stops the backend even if the launch or a wait throws.
            backend.stop()
        }
    }
}
