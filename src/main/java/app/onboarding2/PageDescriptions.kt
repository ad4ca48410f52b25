package app.onboarding2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.onboarding.OnboardingPage
import cz.bramenex.prilazo.R

/** The text under a page's title, for the pages that show only a description. */
@Composable
fun pageDescription(page: OnboardingPage): String = stringResource(
    when (page) {
        OnboardingPage.CloudSwitches -> R.string.ob_transfer_description
        else -> R.string.ob_welcome_description
    }
)
