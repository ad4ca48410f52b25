package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.res.ResourcesCompat
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.country.CountrySettingPage
import app.ui.ThemeSettings
import cz.bramenex.prilazo.R

/**
 * The onboarding pager with Skip and Next below it (readable form of the pages in
 * app/onboarding2/OnboardingScreens.kt): a title per page, then its description or settings.
 */
@Composable
fun OnboardingContent(
    pagerState: PagerState,
    state: ViewState,
    onPurchaseTrial: () -> Unit,
    onNext: () -> Unit,
    onSkipOnboarding: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        HorizontalPager(pagerState, Modifier.weight(1f)) { index ->
            OnboardingPageView(state.pages[index], onPurchaseTrial)
        }
        Row(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (!state.isLastPage) {
                TextButton(onClick = onSkipOnboarding) { Text(stringResource(R.string.ob_skip)) }
            } else {
                Spacer(Modifier)
            }
            Button(onClick = onNext) {
                Text(stringResource(if (state.isLastPage) R.string.ob_done else R.string.ob_next))
            }
        }
    }
}

@Composable
private fun OnboardingPageView(page: OnboardingPage, onPurchaseTrial: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(32.dp))
        if (page == OnboardingPage.Welcome) {
            // The launcher icon is a shape drawable, which painterResource can't draw.
            val context = LocalContext.current
            val icon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_launcher, context.theme)
            Image(rememberDrawablePainter(icon), contentDescription = null, modifier = Modifier.size(96.dp))
            Spacer(Modifier.height(16.dp))
        }
        Text(
            text = stringResource(pageTitle(page)),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(Modifier.height(16.dp))
        Box(Modifier.weight(1f)) {
            when (page) {
                OnboardingPage.Welcome -> DescriptionText(stringResource(R.string.ob_welcome_description))
                OnboardingPage.CountrySeletion -> Column {
                    DescriptionText(stringResource(R.string.ob_country_description))
                    CountrySettingPage()
                }
                OnboardingPage.Theme -> ThemeSettings()
                OnboardingPage.SubscriptionExplanation -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    DescriptionText(stringResource(R.string.ob_subscription_description))
                    OutlinedButton(onClick = onPurchaseTrial) { Text(stringResource(R.string.ob_try_plus)) }
                }
            }
        }
    }
}

@Composable
private fun DescriptionText(description: String) {
    // Drawn at 80% opacity, lighter than the full-colour title.
    Text(
        text = description,
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = .8f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge,
    )
}

private fun pageTitle(page: OnboardingPage): Int = when (page) {
    OnboardingPage.Welcome -> R.string.ob_welcome_title
    OnboardingPage.CountrySeletion -> R.string.eshop_country_title
    OnboardingPage.Theme -> R.string.theme_title
    OnboardingPage.SubscriptionExplanation -> R.string.ob_subscription_title
}
