/*
 * Defers a ThemeColorButton call into a Compose content lambda. Each time it is invoked, it passes
 * on the captured screen id, palette, enabled flag and flag words.
 */
package app.ui.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.onboarding2.OnboardingScreens
import app.palette.Palette
import kotlin.jvm.internal.Lambda

/**
 * Composable content lambda calling [OnboardingScreens.ThemeColorButton] with the captured arguments.
 */
class ScreenLambda2(val screenId: Int, val state: Palette, val enabled: Boolean, val changed: Int, val flags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming Int is ignored. The changed word is rebuilt from the captured one with its low
     * bit set, while flags passes through unchanged.
     */
    override fun invoke(composer: Composer, unused: Int) = OnboardingScreens.ThemeColorButton(screenId, state, enabled, composer, updateChangedFlags(changed or 1), flags)
}
