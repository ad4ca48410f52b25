/*
 * Renders CountrySettingsContent for a captured CountryState and ClickActionHandler, passing flags
 * or 1 through J0.d_2.Z as changed. Both branches of the kind switch make the same call.
 */
package app.ui.content

import androidx.compose.runtime.Composer
import app.onboarding.CountryState
import app.ui.country.CountrySettingsContentKt
import kotlin.jvm.internal.Lambda

class ScreenContentLambda2(
    val content: CountryState,
    val state: ClickActionHandler,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                CountrySettingsContentKt.CountrySettingsContent(
                    content,
                    state,
                    composer,
                    J0.d_2.Z(flags or 1),
                )
                return
            }

            else -> {
                // Every kind other than 0 lands here with identical arguments, so kind has no
                // effect on the output.
                CountrySettingsContentKt.CountrySettingsContent(
                    content,
                    state,
                    composer,
                    J0.d_2.Z(flags or 1),
                )
            }
        }
    }
}
