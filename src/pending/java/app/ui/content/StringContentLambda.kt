/*
 * Wraps a text-taking composable as a Function2 of Composer and changed, with the text and flags
 * captured at construction. kind picks one of four label composables, and any other value renders
 * SettingsTitle. Every branch ignores the incoming changed value and passes flags or 1 through
 * J0.d_2.Z instead.
 */
package app.ui.content

import androidx.compose.runtime.Composer

import app.onboarding2.OnboardingScreens
import app.ui.compose.ImageContent
import app.ui.compose.TextLabels
import app.ui.FilterComposablesKt
import app.ui.SettingsScreens
import kotlin.jvm.internal.Lambda

/**
 * text is passed unchanged to whichever composable kind selects; the same instance always renders
 * the same text.
 */
class StringContentLambda(
    val text: String,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                OnboardingScreens.DescriptionText(
                    text = text,
                    composer = composer,
                    changed = J0.d_2.Z(flags or 1),
                )
                return
            }

            1 -> {
                ImageContent.ImageText(
                    text = text,
                    composer = composer,
                    changed = J0.d_2.Z(flags or 1),
                )
                return
            }

            2 -> {
                FilterComposablesKt.FilterLabel(
                    text = text,
                    composer = composer,
                    changed = J0.d_2.Z(flags or 1),
                )
                return
            }

            3 -> {
                TextLabels.Label(
                    text = text,
                    composer = composer,
                    changed = J0.d_2.Z(flags or 1),
                )
                return
            }

            else -> {
                // Kind 4, any larger value and any negative value all render the settings title.
                SettingsScreens.SettingsTitle(
                    text = text,
                    composer = composer,
                    changed = J0.d_2.Z(flags or 1),
                )
                return
            }
        }
    }

}
