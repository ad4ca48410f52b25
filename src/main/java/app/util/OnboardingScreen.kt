/*
 * Onboarding pager screen wired to a Koin view model, plus a helper that stores a ViewTreeOwner in
 * a view tag. OnboardingScreen keeps the pager and state.page in step in both directions.
 */
package app.util

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import cz.bramenex.prilazo.R
import app.ui.viewmodel.HandleViewModelEvents
import app.onboarding.OnboardingContent
import app.onboarding.OnboardingHostViewModel
import app.onboarding.OnboardingViewModel
import app.onboarding.ViewState
import app.onboarding.page
import app.viewtree.ViewTreeOwner
import org.koin.androidx.compose.koinViewModel

@Composable
fun OnboardingRoute() {
    val viewModel = koinViewModel<OnboardingViewModel>()
    HandleViewModelEvents(viewModel)
    val state by viewModel.state.collectAsState()
    koinViewModel<OnboardingHostViewModel>()
    OnboardingScreen(
        state,
        viewModel::onNext,
        viewModel::onPrevious,
        viewModel::onSkipOnboarding,
        viewModel::onSelectedPageChanged,
        viewModel::onPurchaseTrial,
    )
}

@Composable
fun OnboardingScreen(
    state: ViewState,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onSkipOnboarding: () -> Unit,
    onSelectedPageChanged: (Int) -> Unit,
    onPurchaseTrial: () -> Unit,
) {
    val pagerState = rememberPageState(state.page)
    val page = state.page
    // Back is intercepted only past the first page, where it calls onPrevious.
    BackPressHandler(page != 0, onPrevious)
    // Keyed on settledPage, so after a swipe settles on a page other than state.page, the view
    // model is told the new page.
    LaunchedEffect(pagerState.settledPage) {
        if (pagerState.settledPage != state.page) {
            onSelectedPageChanged(pagerState.settledPage)
        }
    }
    // When state.page changes, the pager animates to it unless it already shows that page, so a
    // page just reported from a swipe is not animated again.
    LaunchedEffect(page) {
        if (pagerState.currentPage != state.page) {
            pagerState.animateScrollToPage(state.page)
        }
    }
    ScreenContainer(null) {
        OnboardingContent(pagerState, state, onPurchaseTrial, onNext, onSkipOnboarding)
    }
}

fun View.setTagOwner(owner: ViewTreeOwner?) {
    // Stores the owner under the view_tree_lifecycle_owner id; passing null clears that tag.
    setTag(R.id.view_tree_lifecycle_owner, owner)
}
