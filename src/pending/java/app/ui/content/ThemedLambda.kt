/*
 * Wraps one of three onboarding page composables for a captured ThemeConfig, chosen by kind, so
 * they can be passed as content lambdas.
 */
package app.ui.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.onboarding2.OnboardingScreens
import app.theme.ThemeConfig
import kotlin.jvm.internal.Lambda

/**
 * Single-use Function2<Composer, Int, Unit> wrapper. Dispatches via [kind]:
 * 0=OnboardingPageIcon, 1=OnboardingPageContent, else=OnboardingPageView.
 */
class ThemedLambda(val config: ThemeConfig, val changed: Int, val kind: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The flags argument is never read; the changed word comes from the captured value with bit 0
     * set.
     */
    override fun invoke(composer: Composer, flags: Int) {
        val nextFlags = updateChangedFlags(changed or 1)
        // Any kind other than 0 or 1, including a negative one, renders the full page view.
        when (kind) {
            0 -> OnboardingScreens.OnboardingPageIcon(config, composer, nextFlags)
            1 -> OnboardingScreens.OnboardingPageContent(config, composer, nextFlags)
            else -> OnboardingScreens.OnboardingPageView(config, composer, nextFlags)
        }
    }
}
