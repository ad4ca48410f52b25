/*
 * Runs the onboarding pager and its optional free-trial offer. Two collectors launched in init
 * push the subscription offering into onProductResult and the Plus status into
 * onSubscriptionStatus, and both end in updateTrialOffer, which rewrites trial. State derives its
 * page list from whether a trial exists, and the navigation methods move selectedPage and log
 * events. A purchase follows a set order: onPurchaseTrial sets trialPurchased, then an active
 * status makes updateTrialOffer show a success snackbar and call completeOnboarding, which clears
 * the stored flag and sends a dashboard navigation event.
 */
package app.onboarding

import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOptions
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import app.analytics.AnalyticsTracker
import subscription.RevenueCatOption
import app.billing.SubscriptionProducts
import app.common.BaseViewModel
import app.events.ProgressHolder
import navigation.GamesNavEvent
import app.events.ActionType
import app.util.FormatterResolver
import app.util.FormatterLoader
import app.util.FormatterAdapter
import app.util.FormatterStore
import app.preferences.FormatterProvider
import app.messaging.DispatcherHolder
import channel.EventChannel
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import ui.snackbar.SnackbarContent

/**
 * Starts on page 0 with no trial, so the subscription page is missing from pages until an offering
 * with a monthly free trial arrives.
 */
class OnboardingViewModel(val navigator: ProgressHolder, val productsSource: FormatterResolver, val purchaseSource: FormatterLoader, val trialSource: FormatterAdapter, formatterStore: FormatterStore, val preferencesHolder: FormatterProvider, val messageBus: DispatcherHolder) : BaseViewModel<State>(State(0, null, null, false, false)) {

    init {
        // Product and status updates arrive independently, and each one recomputes the trial from
        // whatever the other last stored.
        launch(ProductsLoaderCoroutine(this))
        launch(SubscriptionObserverCoroutine(this))
    }

    /** A new offering (null: none yet) recomputes the trial offer; a null one keeps the stored product. */
    fun onProductResult(products: SubscriptionProducts?) {
        if (products != null) setState((state() as State).copy(product = products))
        updateTrialOffer()
    }

    /** Whether Plus is active; once it is, a trial bought here finishes the onboarding. */
    fun onSubscriptionStatus(isActive: Boolean) {
        setState((state() as State).copy(isSubscriptionActive = isActive))
        updateTrialOffer()
    }

    fun onNext() {
        val current = state() as State
        // The bounds come from pages, which is one entry shorter when there is no trial; if pages
        // has four entries, index 3 is last and Next finishes the onboarding.
        if (current.selectedPage < current.pages.lastIndex) {
            // Logged before and after the change, so the two events carry the old and the new page.
            AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.CLICK_NEXT, AnalyticsParams(name = current.pageName))
            setState(current.copy(selectedPage = current.selectedPage + 1))
            AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.ACTION_PAGE_CHANGED, AnalyticsParams(name = (state() as State).pageName))
        } else {
            AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.CLICK_CONTINUE_TO_THE_APP, null)
            // Continuing from the trial page means the trial is skipped.
            if (current.isSubscriptionSelected) AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.ACTION_SKIP_TRIAL_ACTIVATION, null)
            completeOnboarding()
        }
    }

    fun onPrevious() {
        val current = state() as State
        if (current.selectedPage > 0) {
            AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.CLICK_PREVIOUS, AnalyticsParams(name = current.pageName))
            setState(current.copy(selectedPage = current.selectedPage - 1))
            AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.ACTION_PAGE_CHANGED, AnalyticsParams(name = (state() as State).pageName))
        }
    }

    /** Skipping goes to the trial page when there is one, else finishes the onboarding. */
    fun onSkipOnboarding() {
        val current = state() as State
        AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.CLICK_SKIP, null)
        // The page is in pages only while a trial exists, and its index is taken in that filtered
        // list, the same list the Next and Previous bounds use.
        if (current.pages.contains(OnboardingPage.SubscriptionExplanation)) {
            AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.ACTION_SKIP_TO_SUBSCRIPTION, null)
            setState(current.copy(selectedPage = current.pages.indexOf(OnboardingPage.SubscriptionExplanation)))
        } else {
            completeOnboarding()
        }
    }

    fun onSelectedPageChanged(page: Int) {
        setState((state() as State).copy(selectedPage = page))
        AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.ACTION_PAGE_CHANGED, AnalyticsParams(name = (state() as State).pageName))
    }

    /** Buys the trial offer; without one the fault is only recorded. */
    fun onPurchaseTrial() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.CLICK_TRIAL, null)
        val trial = (state() as State).trial
        if (trial != null) {
            // Marked before the purchase, so the Plus status that follows it finishes the onboarding.
            setState((state() as State).copy(trialPurchased = true))
            productsSource.purchase(trial.subscriptionOffer)
        } else {
            AnalyticsTracker.recordException(IllegalStateException("Trial is not available"))
        }
    }

    /**
     * Reached from Next on the last page, from Skip when there is no trial page, and from
     * updateTrialOffer once a trial bought here becomes active.
     */
    fun completeOnboarding() {
        val p = preferencesHolder.settings.preferences
        val e = p.edit()
        e.putBoolean("KEY_SHOW_ONBOARDING", false)
        // apply stores the flag in the background, and the navigation event below is sent without
        // waiting for the write.
        e.apply()
        (navigator.eventHost as EventChannel).send(GamesNavEvent(ActionType.Dashboard))
    }

    /**
     * Derives trial in three cases: an active status gives no trial, or finishes the onboarding if
     * the trial was bought here; a monthly free trial gives a Trial; otherwise there is none.
     */
    fun updateTrialOffer() {
        val current = state() as State
        val product = current.product
        val isSubscriptionActive = current.isSubscriptionActive

        if (product is SubscriptionProducts) {
            val offering: Offering = product.offering
            // The free trial is looked up only on the monthly package, and the annual package is
            // never searched. A missing package or missing subscription options yields null.
            val freeTrial = run {
                val pkg = offering.monthly
                if (pkg != null) {
                    val myProduct: StoreProduct = pkg.product
                    if (myProduct != null) {
                        val options: SubscriptionOptions? = myProduct.subscriptionOptions
                        if (options != null) {
                            return@run options.freeTrial
                        }
                    }
                }
                null
            }
            val annualPackage = offering.annual
            val monthlyPackage = offering.monthly

            val newTrial = if (isSubscriptionActive) {
                // Returning here skips the setState below, so trial keeps its old value while
                // navigation leaves the screen.
                if (current.trialPurchased) {
                    AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.ACTION_TRIAL_ACTIVATED, null)
                    val msg = SnackbarContent(R.string.tr_pro_success)
                    messageBus.show(msg)
                    completeOnboarding()
                    return
                }
                // An active status without a purchase made here clears trial, which also removes
                // the subscription page from pages.
                null
            } else if (freeTrial != null) {
                val opt = RevenueCatOption(freeTrial)
                // Index 1 is the second pricing phase of the trial option, and its formatted price
                // becomes priceAfterTrial. With fewer than two phases or no price, it stays null.
                val phase0 = freeTrial.pricingPhases.getOrNull(1)
                var price: String? = null
                if (phase0 != null) {
                    val priceObj = phase0.price
                    if (priceObj != null) {
                        price = priceObj.formatted
                    }
                }
                Trial(opt, price)
            } else {
                // Logged only when both the monthly and the annual package exist yet no monthly
                // free trial was found. It is logged again on each recomputation where this holds.
                if (monthlyPackage != null && annualPackage != null) {
                    AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.ACTION_TRIAL_NOT_AVAILABLE, null)
                }
                null
            }
            setState((state() as State).copy(trial = newTrial))
        } else {
            setState((state() as State).copy(trial = null))
        }
    }
}
