/*
 * Maps one no-argument click callback to a view-model action chosen by the integer kind. Each
 * branch casts the receiver held by the FunctionReference base to the view-model type it expects,
 * may log an analytics event, and then changes state, navigates, launches work or starts an
 * activity. Kinds 0 through 28 return from their own branch. Any other value, negative ones
 * included, falls through to the feed branch after the when. If the receiver is the wrong type for
 * the chosen kind, the cast throws ClassCastException, so kind and receiver must be paired when an
 * instance is built.
 */
package app.ui.content

import android.content.Intent

import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams

import app.onboarding.CountryViewModel
import app.onboarding.OnboardingViewModel
import app.onboarding.SubscriptionViewModel
import app.onboarding.pages.PageType
import app.analytics.AnalyticsTracker
import app.eshop.EshopState
import app.eshop.EshopViewModel
import app.eshop.LoadGameDetail
import app.deals.DealsViewModel
import app.deals.ReloadDealsContinuation
import app.deals.CardListViewModel
import app.filter.FilterParams
import app.filter.model.DealsCategory
import app.filter.model.DealsFilter
import app.events.PriceHistoryKind
import app.events.GamesNavEvent
import app.events.ActionType
import app.media.DeleteMediaContinuation
import app.media.MediaState
import app.media.MediaViewModel
import app.navigation.Navigator
import app.progress.ProgressViewModel
import state.SyncViewModel
import state.EventDetailLoader
import app.state.EventViewModel
import app.state.FeedViewModel
import app.uri.AppContextHolder
import media.LocalMediaRepository
import kotlin.jvm.internal.FunctionReference

/**
 * Passes every FunctionReference constructor argument unchanged to the base and adds kind, so one
 * class can serve many callbacks; callers run it as a Function0 with no arguments.
 */
class ClickActionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        // Nothing is cached between calls: each branch reads receiver and the view-model state
        // again, so one instance can be invoked any number of times.
        when (kind) {
            0 -> {
                (receiver as CountryViewModel).detectCountry()
                return
            }

            1 -> {
                val viewModel = receiver as CountryViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.CLICK_ESHOP_COUNTRY, null)
                // The click is logged before open() is called, so it is recorded even if open()
                // throws.
                viewModel.countryObserver.open()
                return
            }

            2 -> {
                val viewModel = receiver as SubscriptionViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.CLICK_SUBSCRIPTION, null)
                viewModel.subscriptionNavigator.open()
                return
            }

            3 -> {
                val viewModel = receiver as OnboardingViewModel
                // Example with three pages: lastIndex is 2, so selectedPage 0 or 1 moves forward,
                // while selectedPage 2 takes the else branch. With an empty list, lastIndex is -1,
                // so page 0 goes straight to completing onboarding.
                if (viewModel.state.selectedPage < viewModel.state.pages.lastIndex) {
                    // This event is logged before setState, so it carries the page name read from
                    // the state as it was before the page changed.
                    AnalyticsTracker.logEvent(
                        AnalyticsEvent.Onboarding.CLICK_NEXT,
                        AnalyticsParams(pageTitle = viewModel.state.pageName),
                    )
                    // copy keeps every other field and changes only selectedPage, which here stays
                    // within 1..lastIndex.
                    viewModel.setState(
                        viewModel.state.copy(
                            selectedPage = viewModel.state.selectedPage + 1,
                        ),
                    )
                    // This reads viewModel.state after setState, so the page-changed event sees
                    // whatever state setState left in place.
                    AnalyticsTracker.logEvent(
                        AnalyticsEvent.Onboarding.ACTION_PAGE_CHANGED,
                        AnalyticsParams(pageTitle = viewModel.state.pageName),
                    )
                } else {
                    AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.CLICK_CONTINUE_TO_THE_APP, null)
                    // Both events are logged before completeOnboarding. The skip-trial event is
                    // logged only when a subscription is selected at that moment.
                    if (viewModel.state.isSubscriptionSelected) {
                        AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.ACTION_SKIP_TRIAL_ACTIVATION, null)
                    }
                    viewModel.completeOnboarding()
                }
                return
            }

            4 -> {
                val viewModel = receiver as OnboardingViewModel
                // On page 0 this kind does nothing at all: it logs no event and makes no state
                // change.
                if (viewModel.state.selectedPage > 0) {
                    AnalyticsTracker.logEvent(
                        AnalyticsEvent.Onboarding.CLICK_PREVIOUS,
                        AnalyticsParams(pageTitle = viewModel.state.pageName),
                    )
                    viewModel.setState(
                        viewModel.state.copy(
                            selectedPage = viewModel.state.selectedPage - 1,
                        ),
                    )
                    AnalyticsTracker.logEvent(
                        AnalyticsEvent.Onboarding.ACTION_PAGE_CHANGED,
                        AnalyticsParams(pageTitle = viewModel.state.pageName),
                    )
                }
                return
            }

            5 -> {
                val viewModel = receiver as OnboardingViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.CLICK_SKIP, null)
                // indexOf returns the first position of Subscription. For example, with
                // Subscription at index 2, selectedPage becomes 2 whatever the current page is.
                // setState runs even when the user is already on that page.
                if (viewModel.state.pages.contains(PageType.Subscription)) {
                    AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.ACTION_SKIP_TO_SUBSCRIPTION, null)
                    viewModel.setState(
                        viewModel.state.copy(
                            selectedPage = viewModel.state.pages.indexOf(PageType.Subscription),
                        ),
                    )
                } else {
                    // When there is no Subscription page, skipping ends onboarding directly. No
                    // skip-to-subscription event is logged in that case.
                    viewModel.completeOnboarding()
                }
                return
            }

            6 -> {
                val viewModel = receiver as OnboardingViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.CLICK_TRIAL, null)
                val trialOffer = viewModel.state.trial
                // A null trial only records an exception. CLICK_TRIAL has already been logged, but
                // the state is not changed and no purchase is started.
                if (trialOffer != null) {
                    val offer = trialOffer.subscriptionOffer
                    // trialPurchased is set through setState before purchase(offer) is called, so
                    // the flag is already true whenever purchase runs.
                    viewModel.setState(
                        viewModel.state.copy(
                            trialPurchased = true,
                        ),
                    )
                    viewModel.productsSource.purchase(offer)
                } else {
                    AnalyticsTracker.recordException(IllegalStateException("Trial is not available"))
                }
                return
            }

            7 -> {
                val viewModel = receiver as ProgressViewModel
                // This clears only the error field; the rest of the progress state is kept as it
                // was.
                viewModel.setState(viewModel.state.copy(error = null))
                return
            }

            8 -> {
                val viewModel = receiver as MediaViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.MediaView.CLICK_SHARE, null)
                val selectedItem = (viewModel.state as MediaState).selectedItem
                // Sharing needs both a selected item and its mime type. If either is null, only
                // the share-click event is logged.
                if (selectedItem != null && selectedItem.mimeType != null) {
                    val uriString = selectedItem.uri
                    val mime = selectedItem.mimeType
                    // The Android context comes from contextHolder.source, which must be an
                    // AppContextHolder or the cast throws.
                    val context = (viewModel.contextHolder.source as AppContextHolder).context
                    // The stored uri string is converted by LocalMediaRepository before it is put
                    // in the intent as the stream extra.
                    val shareUri = LocalMediaRepository.toShareableUri(context, uriString)
                    // This builds a send intent whose type is the item's mime type and which
                    // carries the converted uri, with a flag bit added.
                    val intent = Intent().apply {
                        action = "android.intent.action.SEND"
                        putExtra("android.intent.extra.STREAM", shareUri)
                        type = mime
                        addFlags(1)
                    }
                    // The chooser wraps the send intent with no title. Its own flag bit is added
                    // to the chooser, which is the intent passed to startActivity.
                    val chooser =
                        Intent.createChooser(intent, null).apply {
                            addFlags(268435456)
                        }
                    context.startActivity(chooser)
                }
                return
            }

            9 -> {
                val viewModel = receiver as MediaViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.MediaView.CLICK_DELETE, null)
                // Deletion runs as work launched on the view model. This handler returns at once
                // and does not wait for the delete to finish.
                viewModel.launch(DeleteMediaContinuation(viewModel, null))
                return
            }

            10 -> {
                val viewModel = receiver as MediaViewModel
                // Dismissing sets pendingDialog to null and keeps every other media state field.
                viewModel.setState(viewModel.state.copy(pendingDialog = null))
                return
            }

            11 -> {
                val viewModel = receiver as MediaViewModel
                // This clears errorMessage in the same way, leaving the selection and dialog as
                // they are.
                viewModel.setState(viewModel.state.copy(errorMessage = null))
                return
            }

            12 -> {
                val viewModel = receiver as DealsViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_GAMES_DEALS, null)
                // The navigator reached through badgeHolder must be a Navigator. It opens the
                // GamesDeals route by name.
                val badgeHolder = viewModel.badgeHolder
                val gamesKind = PriceHistoryKind.SwitchTwoGames
                (badgeHolder.navigator as Navigator).openRoute("GamesDeals")
                return
            }

            13 -> {
                val viewModel = receiver as DealsViewModel
                // The filter is reset to the Deals category with a default DealsFilter. This
                // update runs before the reload is launched.
                viewModel.filterStore.update(FilterParams(DealsCategory.Deals, DealsFilter()))
                viewModel.launch(ReloadDealsContinuation(viewModel, null))
                return
            }

            14 -> {
                val viewModel = receiver as DealsViewModel
                // This reloads without touching filterStore, so whatever filter is stored stays as
                // it is.
                viewModel.launch(ReloadDealsContinuation(viewModel, null))
                return
            }

            15 -> {
                val viewModel = receiver as CardListViewModel
                viewModel.backNavigator.navigateBack()
                return
            }

            16 -> {
                val viewModel = receiver as CardListViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Deals.CLICK_SORT_BY, null)
                // Only the sort sheet visibility changes here. The sort value is left alone until
                // the sheet is dismissed.
                viewModel.setState(
                    viewModel.state.copy(
                        isSortSheetVisible = true,
                    ),
                )
                return
            }

            17 -> {
                val viewModel = receiver as CardListViewModel
                // Dismissing hides the sheet and, in the same copy, sets sort back to what
                // sortSource.savedSort() returns.
                viewModel.setState(
                    viewModel.state.copy(
                        isSortSheetVisible = false,
                        sort = viewModel.sortSource.savedSort(),
                    ),
                )
                return
            }

            18 -> {
                val viewModel = receiver as CardListViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Deals.CLICK_FILTER, null)
                // This opens the DealsFilter route through the same badgeHolder navigator path as
                // the games deals click.
                val badgeHolder = viewModel.badgeHolder
                val gamesKind = PriceHistoryKind.SwitchTwoGames
                (badgeHolder.navigator as Navigator).openRoute("DealsFilter")
                return
            }

            19 -> {
                val viewModel = receiver as CardListViewModel
                // Only isDialogVisible is cleared. The message flag and the sort sheet flag stay
                // as they were.
                viewModel.setState(
                    viewModel.state.copy(
                        isDialogVisible = false,
                    ),
                )
                return
            }

            20 -> {
                val viewModel = receiver as CardListViewModel
                viewModel.setState(
                    viewModel.state.copy(
                        isMessageVisible = false,
                    ),
                )
                return
            }

            21 -> {
                val viewModel = receiver as EshopViewModel
                viewModel.backNavigator.navigateBack()
                return
            }

            22 -> {
                val viewModel = receiver as EshopViewModel
                // This opens the detail navigator without reading or changing the eshop state.
                viewModel.detailNavigator.open()
                return
            }

            23 -> {
                val viewModel = receiver as EshopViewModel
                // The store page opens only when the state, cast to EshopState, has an eshopPrice
                // with a non-null storeUrl. Otherwise the click does nothing.
                val eshopPrice = (viewModel.state as EshopState).eshopPrice
                if (eshopPrice != null) {
                    val storeUrl = eshopPrice.storeUrl
                    if (storeUrl != null) {
                        viewModel.urlOpener.open(storeUrl)
                    }
                }
                return
            }

            24 -> {
                val viewModel = receiver as EshopViewModel
                // Game detail loading runs as launched work on the view model; this handler starts
                // it and returns.
                viewModel.launch(LoadGameDetail(viewModel, null))
                return
            }

            25 -> {
                val viewModel = receiver as SyncViewModel
                viewModel.backNavigator.navigateBack()
                return
            }

            26 -> {
                val viewModel = receiver as SyncViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.EventDetail.CLICK_SHARE, null)
                // The shared text is a fixed URL prefix followed directly by the string form of
                // eventId, sent through the sharer held by shareHelper.
                viewModel.shareHelper.sharer.share("https://events-share.example/events/" + viewModel.eventId)
                return
            }

            27 -> {
                val viewModel = receiver as SyncViewModel
                // The event detail load is launched on the sync view model. Nothing is reset
                // before the launch.
                viewModel.launch(EventDetailLoader(viewModel, null))
                return
            }

            28 -> {
                val viewModel = receiver as EventViewModel
                viewModel.backNavigator.navigateBack()
                return
            }
        }
        // Every kind not handled above reaches this point, logs the events click and sends a
        // GamesNavEvent for ActionType.Events through the feed's navigator.
        val viewModel = receiver as FeedViewModel
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_EVENTS, null)
        (viewModel.navigation.navigator as Navigator).navigate(GamesNavEvent(ActionType.Events))
    }
}
