/*
 * Exercises SubscriptionScreen and PaywallViewModel with paywallModule loaded into Koin. One test
 * renders the screen and looks for the free-state line and three price lines. The other selects
 * the monthly option and purchases through SubscriptionManager, then checks that the purchase ends
 * in an error message and no paid license.
 */
package app.lifetime

import cz.bramenex.prilazo.Host
import app.ui.compose2.AppTheme
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.billing.SubscriptionManager
import app.billing.SubscriptionType
import app.messaging.DispatcherHolder
import app.util.SubscriptionScreen
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.app.di.paywallModule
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import subscription.NoLicense

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val compose = createComposeRule()

    private val declareHostActivity = Host.declareComposeActivity()

    /**
     * RuleChain makes the host-activity declaration the outer rule, so whatever
     * declareComposeActivity sets up runs before the compose rule starts and is undone after it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    /**
     * This is a getter rather than a stored value, because the global Koin context is stopped
     * after each test and must be fetched again each time.
     */
    private val koin get() = GlobalContext.get()

    /** The offers are the billing stand-in's own (its data file). */
    @Before
    fun setUp() = loadKoinModules(paywallModule)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheOffersAndTheFreeState() {
        compose.setContent { AppTheme { SubscriptionScreen() } }
        // Lets composition and any pending recomposition settle before the text lookups.
        compose.waitForIdle()

        compose.onNodeWithText("You are using the free version.").assertExists()
        compose.onNodeWithText("Yearly: 48.00 € per year, save 20 %").assertExists()
        compose.onNodeWithText("Monthly: 5.00 €").assertExists()
        compose.onNodeWithText("Lifetime: 99.00 €").assertExists()
    }

    @Test
    fun purchaseThroughTheStandInLeavesTheUserUnpaidWithAnErrorMessage() {
        val manager = koin.get<SubscriptionManager>()
        // A ComponentActivity that has been created and resumed through setup() is attached before
        // any purchase is attempted.
        manager.attachActivity(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        manager.refreshCustomerInfo(true)
        val viewModel = koin.get<PaywallViewModel>()
        compose.waitForIdle()

        viewModel.onSelectSubscriptionType(SubscriptionType.Monthly)
        // No wait follows onPurchase, so the assertions below rely on the error and the state
        // being updated by the time the call returns.
        viewModel.onPurchase()

        // The failed purchase is reported as a DispatcherHolder message carrying the
        // purchase-error string, not as an exception.
        assertEquals(R.string.subscription_purchase_error, koin.get<DispatcherHolder>().messages.value?.stringId)
        assertFalse(manager.plusActive.value)
        // NoLicense shows the view model's own state also stayed unpaid, alongside the manager's
        // plusActive flag.
        assertEquals(NoLicense, viewModel.state.license)
    }
}
