package app.lifetime

import app.ui.compose2.AppTheme
import android.app.Application
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.billing.SubscriptionManager
import app.billing.SubscriptionType
import app.messaging.DispatcherHolder
import app.util.SubscriptionScreen
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOptions
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.app.di.paywallModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import subscription.NoLicense

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val compose = createComposeRule()

    private val declareHostActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addOrUpdateActivity(
                ActivityInfo().apply { name = ComponentActivity::class.java.name; packageName = app.packageName }
            )
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    private val koin get() = GlobalContext.get()

    private fun product(formatted: String, micros: Long) = object : StoreProduct {
        override val price = Price(formatted, micros, "EUR")
        override val subscriptionOptions: SubscriptionOptions? = null
    }

    @Before
    fun setUp() {
        loadKoinModules(paywallModule)
        Purchases.sharedInstance.offerings = Offerings(
            current = Offering(
                "default",
                monthly = Package("\$rc_monthly", product("5.00 €", 5_000_000)),
                annual = Package("\$rc_annual", product("48.00 €", 48_000_000)),
                lifetime = Package("\$rc_lifetime", product("99.00 €", 99_000_000)),
            ),
            all = emptyMap(),
        )
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheOffersAndTheFreeState() {
        compose.setContent { AppTheme { SubscriptionScreen() } }
        compose.waitForIdle()

        compose.onNodeWithText("You are using the free version.").assertExists()
        compose.onNodeWithText("Yearly: 48.00 € per year, save 20 %").assertExists()
        compose.onNodeWithText("Monthly: 5.00 €").assertExists()
        compose.onNodeWithText("Lifetime: 99.00 €").assertExists()
    }

    @Test
    fun purchaseThroughTheStandInLeavesTheUserUnpaidWithAnErrorMessage() {
        val manager = koin.get<SubscriptionManager>()
        manager.attachActivity(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        manager.refreshCustomerInfo(true)
        val viewModel = koin.get<PaywallViewModel>()
        compose.waitForIdle()

        viewModel.onSelectSubscriptionType(SubscriptionType.Monthly)
        viewModel.onPurchase()

        assertEquals(R.string.subscription_purchase_error, koin.get<DispatcherHolder>().messages.value?.stringId)
        assertFalse(manager.plusActive.value)
        assertEquals(NoLicense, viewModel.state.license)
    }
}
