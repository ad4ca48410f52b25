/*
 * Drives the More tab's SettingsScreen and the onboarding route in Compose under Robolectric. The
 * onboarding Koin module is loaded before each test, and Koin is stopped after it. Navigation is
 * read back as ActionType values from the Router's requests flow. The feedback mail is read as the
 * next activity the shadowed application started. Analytics are read as the event names in
 * FirebaseAnalytics' events list.
 */
package app.ui

import cz.bramenex.prilazo.Host
import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.billing.SubscriptionManager
import app.deeplink.Router
import app.events.ActionType
import app.onboarding.OnboardingFlag
import app.ui.compose2.AppTheme
import app.util.OnboardingRoute
import com.google.firebase.analytics.FirebaseAnalytics
import cz.bramenex.prilazo.app.di.onboardingModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The More tab and the onboarding, as the user taps them; navigation goes out through the Router. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    private val compose = createComposeRule()

    private val declareHostActivity = Host.declareComposeActivity()

    /**
     * RuleChain makes declareHostActivity the outer rule, so its setup runs before the compose
     * rule starts its host activity, and its teardown runs after.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    @Before
    fun setUp() = loadKoinModules(onboardingModule)

    @After
    fun tearDown() = stopKoin()

    /**
     * Fails with a timeout after 5 000 ms when no route arrives, so a missed navigation fails the
     * test instead of hanging it.
     */
    private fun nextRoute(): ActionType =
        runBlocking { withTimeout(5_000) { GlobalContext.get().get<Router>().requests.first() } }

    @Test
    fun regionalSettingsOpensTheCountrySettingAndFeedbackAMailEachClickLogged() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Clears events recorded earlier, so the final assertion sees only this test's clicks, in
        // order.
        FirebaseAnalytics.getInstance(app).events.clear()
        compose.setContent { AppTheme { SettingsScreen() } }
        compose.onNodeWithText("Regional settings").performClick()
        assertEquals(ActionType.CountrySetting, nextRoute())
        compose.onNodeWithText("Send feedback").performClick()
        // The feedback button starts an activity whose data is a mailto URI with a subject; the
        // shadow only records that intent.
        assertEquals("mailto:feedback@mail.example?subject=PrilaZo - Feedback", shadowOf(app).nextStartedActivity.dataString)
        // Only names starting with more_ are compared, so other events logged while the screen
        // draws are ignored; the country click must come before the feedback click.
        assertEquals(listOf("more_click_eshop_country", "more_click_send_feedback"),
            FirebaseAnalytics.getInstance(app).events.map { it.first }.filter { it.startsWith("more_") })
    }

    @Test
    fun onboardingPagesEndOnTheTrialOfferAndStartStoresTheFlagAndOpensTheDashboard() {
        // The billing stand-in's offering, whose monthly plan starts with a free trial.
        GlobalContext.get().get<SubscriptionManager>().refreshCustomerInfo(true)
        compose.setContent { AppTheme { OnboardingRoute() } }
        compose.onNodeWithText("Welcome to PrilaZo").assertExists()
        // Two Next taps lead from the welcome page to the eShop country page, which offers Change.
        // Skip moves past it to the offer page, whose text comes from the monthly plan's trial and
        // price.
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("eShop country").assertExists()
        compose.onNodeWithText("Change").assertExists()
        compose.onNodeWithText("Skip").performClick()
        compose.onNodeWithText("Free trial, then 5.00 € a month").assertExists()
        compose.onNodeWithText("Start").performClick()
        // Start must both route to the dashboard and leave showOnboarding false in the stored
        // flag.
        assertEquals(ActionType.Dashboard, nextRoute())
        assertFalse(GlobalContext.get().get<OnboardingFlag>().showOnboarding)
    }
}
