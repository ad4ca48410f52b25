/*
 * Lays out onboarding as a column: a centred title, a HorizontalPager that fills the free height,
 * an optional trial offer, and a bottom row with Skip and Next. Page position comes from
 * state.selectedPage, not from the pager's own state, so the caller must keep both in step. Next
 * fires onNext on every page, including the last, where its label reads Done instead.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.onboarding2.OnboardingPageView
import cz.bramenex.prilazo.R

/**
 * The onboarding pager under the state's title, with Skip and Next below it; on the trial page the
 * trial offer with its price after the trial.
 */
@Composable
fun OnboardingContent(
    pagerState: PagerState,
    state: ViewState,
    onPurchaseTrial: () -> Unit,
    onNext: () -> Unit,
    onSkipOnboarding: () -> Unit,
) {
    // With five pages lastIndex is 4, so selectedPage 4 gives the Done label and hides Skip; with
    // no pages lastIndex is -1.
    val isLastPage = state.selectedPage == state.pages.lastIndex
    Column(Modifier.fillMaxSize()) {
        // titleResId must be a valid string resource, because stringResource is called on it
        // unconditionally.
        Text(
            stringResource(state.titleResId),
            Modifier.fillMaxWidth().padding(16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
        // The pager holds every page; without a trial offer the trial page is left out of [State.pages].
        HorizontalPager(pagerState, Modifier.weight(1f)) { index ->
            state.pages.getOrNull(index)?.let { OnboardingPageView(it) }
        }
        // Copied into a local so the null check below also holds inside the composable lambdas.
        val trial = state.trial
        // The offer needs both the subscription page selected and a trial present; either one
        // alone shows nothing.
        if (state.isSubscriptionSelected && trial != null) {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The price line is left out when priceAfterTrial is null, while the button still
                // shows.
                trial.priceAfterTrial?.let { Text(stringResource(R.string.ob_trial_price, it), textAlign = TextAlign.Center) }
                OutlinedButton(onClick = onPurchaseTrial) { Text(stringResource(R.string.ob_try_plus)) }
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Skip is offered on every page except the last.
            if (!isLastPage) {
                TextButton(onClick = onSkipOnboarding) { Text(stringResource(R.string.ob_skip)) }
            } else {
                // Under SpaceBetween a lone child would sit at the start; this empty Spacer keeps
                // Next at the end when Skip is hidden.
                Spacer(Modifier)
            }
            // The same callback serves both Next and Done; what happens after the last page is
            // left to the caller.
            Button(onClick = onNext) {
                Text(stringResource(if (isLastPage) R.string.ob_done else R.string.ob_next))
            }
        }
    }
}
