/*
 * Runs one numbered UI action against a receiver view model. Each case casts the receiver to the
 * type it expects, may log an analytics event, and then calls a method or copies the state with
 * one field changed. The code and receiver are fixed at construction, so one instance works as a
 * reusable no-argument callback. A receiver of the wrong type fails with ClassCastException only
 * when the action runs. Any code not listed, including negatives and values above 28, goes to the
 * final branch, which expects a FeatureViewModel.
 */
package app.dialog

import simpledialog.SimpleDialogViewModel
import plans.SubscriptionType
import subscription.MonthlySubscription
import subscription.UnknownLicense
import subscription.YearlySubscription
import app.billing.RestoreCustomerInfoCallback
import app.billing.SubscriptionManager
import app.lifetime.LifetimeDialogViewModel
import app.lifetime.PaywallViewModel
import state2.FlowHolder
import state2.ScreenViewModel
import app.sync.ChooseThemeViewModel
import games.FilterViewModel
import games.GamesFilterUpdater
import app.scan.FeatureViewModel
import app.scan.PollConnectionSuspend
import app.analytics.AnalyticsTracker
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith

/**
 * Implements Function0<Unit>, so an instance can be passed wherever a () -> Unit handler is
 * expected.
 */
class DialogActionHandler(private val action: Int, private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        when (action) {

            0 -> {
                (receiver as SimpleDialogViewModel).onDismiss()
            }

            // Logs the subscription click and calls repository() before clearing the lifetime
            // dialog flag. Codes 2 and 3 clear the same flag but log different events.
            1 -> {
                val viewModel = receiver as LifetimeDialogViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.LifetimeDialog.CLICK_SUBSCRIPTION, null)
                viewModel.repository()
                viewModel.clearLifetimeDialogFlag()
            }

            2 -> {
                val viewModel = receiver as LifetimeDialogViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.LifetimeDialog.ACTION_DISMISS, null)
                viewModel.clearLifetimeDialogFlag()
            }

            3 -> {
                val viewModel = receiver as LifetimeDialogViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.LifetimeDialog.CLICK_CANCEL, null)
                viewModel.clearLifetimeDialogFlag()
            }

            // Requires the subscription source to hold a SubscriptionManager. Code 15 makes the
            // same refresh call but passes false.
            4 -> {
                val vm = receiver as PaywallViewModel
                (vm.subscriptionSource.value as SubscriptionManager).refreshCustomerInfo(true)
            }

            5 -> {
                val vm = receiver as PaywallViewModel
                vm.productLoader()
            }

            6 -> {
                val vm = receiver as PaywallViewModel
                val offerings = vm.state.subscriptions
                if (offerings != null) {
                    val selectedType = vm.state.subscriptionType
                    // Chooses an offer only for a plan the license does not already hold. A yearly
                    // license with Monthly selected returns the monthly offer. A monthly license
                    // with Monthly selected falls through to the else branch and gives null. An
                    // UnknownLicense always gives null.
                    val offering = when (vm.state.license) {
                        is UnknownLicense -> null
                        !is MonthlySubscription if selectedType == SubscriptionType.Monthly -> offerings.monthlySubscriptionOffer
                        !is YearlySubscription if selectedType == SubscriptionType.Yearly -> offerings.yearlySubscriptionOffer
                        else -> if (selectedType == SubscriptionType.LifeTime) offerings.lifetimeSubscriptionOffer else null
                    }
                    // Does nothing when offerings are not loaded or no offer was chosen.
                    if (offering != null) vm.offeringSource(offering)
                }
            }

            7 -> {
                val vm = receiver as PaywallViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Subscription.CLICK_MANAGE_SUBSCRIPTIONS, null)
                // A missing URL is recorded as a non-fatal exception instead of being opened.
                val url = vm.state.manageSubscriptionUrl
                if (url != null) vm.builder(url.toString())
                else AnalyticsTracker.recordException(
                    IllegalStateException("Manage subscription url is null")
                )
            }

            8 -> {
                val vm = receiver as PaywallViewModel
                // Restores purchases through the shared Purchases instance and passes only a
                // success callback. That callback gets the SubscriptionManager held in
                // vm.analytics.
                AnalyticsTracker.logEvent(AnalyticsEvent.Subscription.CLICK_RESTORE_PURCHASES, null)
                (vm.analytics.value as SubscriptionManager).also { m ->
                    Purchases.sharedInstance.restorePurchasesWith(
                        onSuccess = RestoreCustomerInfoCallback(m)
                    )
                }
            }

            9 -> {
                val vm = receiver as PaywallViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Subscription.CLICK_SHOW_OPTIONS, null)
                // Shows the options bottom sheet; code 10 hides it again.
                vm.updateState(vm.state.copy(showOptionsBottomSheet = true))
            }

            10 -> {
                val vm = receiver as PaywallViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Subscription.CLICK_HIDE_OPTIONS, null)
                vm.updateState(vm.state.copy(showOptionsBottomSheet = false))
            }

            11 -> {
                val viewModel = receiver as FlowHolder
                viewModel.onDismiss()
            }

            12 -> {
                val viewModel = receiver as ScreenViewModel
                viewModel.navigateBack()
            }

            // Only hides the platform filter dialog, with no analytics event.
            13 -> {
                val viewModel = receiver as ScreenViewModel
                viewModel.updateState(
                    viewModel.state.copy(
                        platformFilterDialogVisible = false
                    )
                )
            }

            14 -> {
                val vm = receiver as ScreenViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Favorites.CLICK_SUBSCRIPTION, null)
                vm.openSubscription()
            }

            // Same customer-info refresh as code 4, but it passes false.
            15 -> {
                val vm =
                    receiver as ChooseThemeViewModel
                val manager = vm.subscriptionSource.value as SubscriptionManager
                manager.refreshCustomerInfo(false)
            }

            16 -> {
                val vm = receiver as ChooseThemeViewModel
                vm.navigateBack()
            }

            // Resets the refreshBottomBar flag to false.
            17 -> {
                val vm = receiver as ChooseThemeViewModel
                vm.updateState(
                    vm.state.copy(
                        refreshBottomBar = false
                    )
                )
            }

            // Picks the event from the state before toggling, so a visible preview logs the close
            // event and a hidden one logs the open event.
            18 -> {
                val vm = receiver as ChooseThemeViewModel
                AnalyticsTracker.logEvent(
                    if (vm.state.showPreview) {
                        AnalyticsEvent.ChooseTheme.CLICK_CLOSE_PREVIEW
                    } else {
                        AnalyticsEvent.ChooseTheme.CLICK_OPEN_PREVIEW
                    },
                    null
                )
                vm.updateState(
                    vm.state.copy(
                        showPreview = !vm.state.showPreview
                    )
                )
            }

            19 -> {
                val vm = receiver as ChooseThemeViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.ChooseTheme.CLICK_SUBSCRIPTION, null)
                vm.openSubscription()
            }

            // Codes 20 and 21 show and hide the dark mode sheet, and only showing it is logged.
            20 -> {
                val vm = receiver as ChooseThemeViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.ChooseTheme.CLICK_SHOW_DARK_MODE, null)
                vm.updateState(vm.state.copy(showDarkModeBottomSheet = true))
            }

            21 -> {
                val vm = receiver as ChooseThemeViewModel
                vm.updateState(vm.state.copy(showDarkModeBottomSheet = false))
            }

            22 -> {
                (receiver as FilterViewModel).navigateBack()
            }

            // Filter codes log an event and then pass a GamesFilterUpdater to applyFilter. Code 25
            // clears all filters.
            23 -> {
                val vm = receiver as FilterViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Filter.CLICK_RARE_DEALS, null)
                vm.applyFilter(GamesFilterUpdater.toggleRareDeals)
            }

            24 -> {
                val vm = receiver as FilterViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Filter.CLICK_DEMO_AVAILABLE, null)
                vm.applyFilter(GamesFilterUpdater.toggleDemo)
            }

            25 -> {
                val vm = receiver as FilterViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Filter.CLICK_RESET_FILTER, null)
                vm.applyFilter(GamesFilterUpdater.clearAll)
            }

            26 -> {
                val vm = receiver as FilterViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Filter.CLICK_SUBSCRIPTION, null)
                vm.openSubscription()
            }

            27 -> {
                val vm = receiver as FeatureViewModel
                // Starts connection polling only when the state asks for a check. Otherwise the
                // action does nothing.
                if (vm.state.checkConnection) {
                    vm.launch(PollConnectionSuspend(vm))
                }
            }

            28 -> {
                (receiver as FeatureViewModel).navigateBack()
            }

            else -> {
                // Clears the checking flag before calling onFinish.
                val viewModel = receiver as FeatureViewModel
                viewModel.updateState(viewModel.state.copy(isChecking = false))
                viewModel.onFinish()
            }
        }
    }
}
