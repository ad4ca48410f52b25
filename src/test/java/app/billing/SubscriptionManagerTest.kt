/*
 * Checks how SubscriptionManager maps RevenueCat customer info to a plan and a plus-active flag,
 * and what a refresh yields. setUp starts Koin with billingModule plus a DispatcherHolder single
 * and configures Purchases with a test key. Only after that does it resolve the manager from the
 * global context. Both tests read plan and plusActive straight after each call.
 */
package app.billing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.messaging.DispatcherHolder
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import cz.bramenex.prilazo.app.di.billingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import subscription.NoLicense
import subscription.YearlySubscription

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionManagerTest {
    private lateinit var manager: SubscriptionManager

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        stopKoin()
        startKoin {
            androidContext(context)
            // The inline module provides one shared DispatcherHolder next to billingModule.
            modules(module { single { DispatcherHolder() } }, billingModule)
        }
        Purchases.configure(PurchasesConfiguration.Builder(context, "test").build())
        manager = GlobalContext.get().get()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun activePlusYearlyIsYearlySubscriptionAndNoEntitlementIsNoLicense() {
        // The assertion below expects this entitlement to produce a renewing trial
        // YearlySubscription whose first value is null.
        val plus = EntitlementInfo("plus", true, true, PeriodType.TRIAL, "plus_yearly", "yearly", null)
        manager.applyCustomerInfo(CustomerInfo(EntitlementInfos(mapOf("plus" to plus))))
        // plan is read right after applyCustomerInfo returns, so the new value must already be in
        // place with no waiting.
        assertEquals(YearlySubscription(null, isRenewing = true, isTrial = true), manager.plan.value)
        assertTrue(manager.plusActive.value)

        // A CustomerInfo with no entitlements resets plan to NoLicense and plusActive to false, so
        // the second call fully replaces what the first set.
        manager.applyCustomerInfo(CustomerInfo())
        assertEquals(NoLicense, manager.plan.value)
        assertFalse(manager.plusActive.value)
    }

    @Test
    fun refreshWithTheStandInLeavesTheUserUnpaidAndBringsItsOffering() {
        // The assertions read state directly after this call, so they rely on the refresh having
        // already applied both the customer info and the offering.
        manager.refreshCustomerInfo(true)
        assertEquals(NoLicense, manager.plan.value)
        assertFalse(manager.plusActive.value)
        // The ?. chain runs from the products flow down to the monthly package's formatted price.
        // Any null link yields null and fails the comparison.
        assertEquals("5.00 €", manager.products.flow.value?.offering?.monthly?.product?.price?.formatted)
    }
}
