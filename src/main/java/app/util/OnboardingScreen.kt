package app.util

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import cz.bramenex.prilazo.R
import app.onboarding.OnboardingContent
import app.onboarding.OnboardingHostViewModel
import app.onboarding.ViewState
import app.viewtree.ViewTreeOwner
import org.koin.androidx.compose.koinViewModel

@Composable
fun OnboardingRoute() {
    // The pages and their navigation live in the host view model; OnboardingViewModel (trial
    // offer) waits for the billing stand-in's offering packages.
    val viewModel = koinViewModel<OnboardingHostViewModel>()
    val state by viewModel.state.collectAsState()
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
    BackPressHandler(page != 0, onPrevious)
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage != state.page) {
            onSelectedPageChanged(pagerState.currentPage)
        }
    }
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
    setTag(R.id.view_tree_lifecycle_owner, owner)
}
