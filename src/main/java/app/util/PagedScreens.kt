package app.util

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onboarding.OnboardingPage

/** Pager state of the onboarding pages, opening on [page]. */
@Composable
fun rememberPageState(page: Int): PagerState = rememberPagerState(initialPage = page) { OnboardingPage.entries.size }

/** Back goes to [onBack] while [enabled]; otherwise the system handles it. */
@Composable
fun BackPressHandler(enabled: Boolean, onBack: () -> Unit) = BackHandler(enabled, onBack)

/** A full screen without a title bar, clear of the system bars; [titleResId] adds a title bar when given. */
@Composable
fun ScreenContainer(titleResId: Int?, content: @Composable () -> Unit) {
    if (titleResId != null) {
        TitledScreen(titleResId, rememberBackAction(), content)
    } else {
        Surface(Modifier.fillMaxSize()) { Box(Modifier.safeDrawingPadding()) { content() } }
    }
}
