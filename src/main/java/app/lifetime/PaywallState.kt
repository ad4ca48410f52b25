/*
 * Bundles the paywall inputs set by the view model and derives every display flag from them as
 * properties computed at construction, so each copy() with a changed field yields freshly
 * recomputed flags. The central rule is messageResId, which checks in order for an unresolved
 * license, then a free trial on the selected plan, then a missing license, then the chosen plan
 * against the owned one. Both showMessage and showDiscount depend on that result.
 */
package app.lifetime

import android.net.Uri
import app.billing.SubscriptionType
import app.mvi.UiState
import cz.bramenex.prilazo.R
import subscription.License
import subscription.MonthlySubscription
import subscription.NoLicense
import subscription.RevenueCatOffering
import subscription.Subscription
import subscription.UnknownLicense
import subscription.YearlySubscription

data class PaywallState(
    val error: Boolean,
    val product: RevenueCatOffering?,
    val showOptionsBottomSheet: Boolean,
    val manageSubscriptionUrl: Uri?,
    val subscriptions: SubscriptionState?,
    val license: License,
    val selectedSubscriptionType: SubscriptionType?,
) : UiState {
    val licenseRequired = license != NoLicense
    /**
     * Nothing selected yet counts as Monthly, so the message and purchase logic always see a plan.
     */
    val subscriptionType: SubscriptionType = selectedSubscriptionType ?: SubscriptionType.Monthly
    val canManageSubscription = license == NoLicense || manageSubscriptionUrl != null
    val hasSubscriptions = subscriptions != null
    val messageResId = (if (license is UnknownLicense) {
        null
    } else if (subscriptionType == SubscriptionType.Monthly && subscriptions?.monthlyTrial == true) {
        R.string.cd_subscription_trial_valid
    } else if (subscriptionType == SubscriptionType.Yearly && subscriptions?.yearlyTrial == true) {
        R.string.cd_subscription_trial_valid
    } else {
        // Example: with Yearly selected, no yearly trial and a MonthlySubscription license, this
        // chain gives cd_subscription_valid. With a YearlySubscription instead, every branch fails
        // and the result is null.
        if (license == NoLicense) {
            R.string.cd_subscription_trial_valid_loading
        } else if (subscriptionType == SubscriptionType.LifeTime) {
            R.string.cd_license_valid
        } else if (subscriptionType == SubscriptionType.Yearly && license !is YearlySubscription) {
            R.string.cd_subscription_valid
        } else if (subscriptionType == SubscriptionType.Monthly && license !is MonthlySubscription) {
            R.string.cd_subscription_valid_monthly
        } else {
            null
        }
    })
    val canSubscribe = license != UnknownLicense && subscriptions != null
    val showLicense = licenseRequired
    val showMessage = subscriptionType != SubscriptionType.LifeTime && messageResId != null
    val isSubscribed = licenseRequired
    val activeSubscription = license as? Subscription
    /** The options (manage or restore) have something to offer. */
    val showOptionsButton = canManageSubscription
    /**
     * Lifetime selected with a monthly or yearly license always reaches cd_license_valid above, so
     * for those licenses the messageResId test never fails.
     */
    val showDiscount = subscriptionType == SubscriptionType.LifeTime && messageResId != null &&
            (license is MonthlySubscription || license is YearlySubscription)

    /**
     * Lists only the seven constructor fields; the derived flags are left out.
     */
    override fun toString(): String =
        "State(error=" + error + ", product=" + product + ", showOptionsBottomSheet=" + showOptionsBottomSheet +
                ", manageSubscriptionUrl=" + manageSubscriptionUrl + ", subscriptions=" + subscriptions +
                ", license=" + license + ", selectedSubscriptionType=" + selectedSubscriptionType + ")"
}
