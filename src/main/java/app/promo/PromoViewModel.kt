/*
 * Redeems a promo code. activate marks the screen loading, sends the trimmed code with the
 * RevenueCat app user ID, then replaces the whole state with one outcome. Success logs its event,
 * refreshes the customer info and marks the code activated; an invalid code and any other error
 * each log their own event and show their own message.
 */
package app.promo

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.billing.SubscriptionManager
import app.error.ErrorKind
import app.mvi.BaseViewModel
import app.result.ErrorResult
import app.result.SuccessResult
import app.tasks2.ActivationSource
import com.revenuecat.purchases.Purchases
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import kotlinx.coroutines.launch

/**
 * Redeems a promo code for this RevenueCat user. The server grants the "promo" entitlement, so a
 * success refreshes the customer info; the plan itself comes only from the billing state.
 */
class PromoViewModel(
    private val activationSource: ActivationSource,
    private val manager: SubscriptionManager,
) : BaseViewModel<PromoState>(PromoState()) {

    fun activate(code: String) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Promotional.CLICK_ACTIVATE, null)
        // Sets only loading, so the message and the activated flag from an earlier attempt are
        // cleared while the check runs.
        setState(PromoState(true))
        viewModelScope.launch {
            val result = activationSource.activateCode(code.trim(), Purchases.sharedInstance.appUserID)
            setState(
                when {
                    result is SuccessResult -> {
                        AnalyticsTracker.logEvent(AnalyticsEvent.Promotional.RESULT_SUCCESS, null)
                        manager.refreshCustomerInfo(true)
                        // Built fresh, so loading falls back to false along with the success
                        // message.
                        PromoState(activated = true, messageResId = R.string.promo_success)
                    }
                    (result as ErrorResult).error.kind == ErrorKind.INVALID_CODE -> {
                        AnalyticsTracker.logEvent(AnalyticsEvent.Promotional.RESULT_ERROR_INVALID_CODE, null)
                        PromoState(messageResId = R.string.promo_invalid_code)
                    }
                    else -> {
                        AnalyticsTracker.logEvent(AnalyticsEvent.Promotional.RESULT_ERROR, null)
                        PromoState(messageResId = R.string.promo_error)
                    }
                }
            )
        }
    }
}
