/*
 * Draws a slider part chosen by `kind`: two tinted icons (0), a divider coloured by the tier the
 * slider value falls in (1), or the `StrengthSlider` (2). `invoke` takes `arg` as `Any` and casts
 * it to `SliderState` for kinds 1 and 2, while kind 0 never reads it. The companion holds one
 * instance for each kind.
 */
package app.ui.slider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.games3.OpenCriticTier
import app.toolbar.TierSliderDefaults
import app.ui.colors.getTierColor
import app.ui.compose2.AppDimens
import app.ui.theme.LocalAppColors

/**
 * Slider related composable content; [kind] selects which content is drawn.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SliderLambda(private val kind: Int) {

    @Composable
    operator fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                // Two icons drawn on top of each other
                Box(contentAlignment = Alignment.Center) {
                    // Both icons share `AppDimens.iconSize` and centre alignment, so the second,
                    // tinted `iconTintSecondary`, covers the first exactly.
                    Icon(
                        painter = painterResource(2131231057),
                        contentDescription = null,
                        modifier = Modifier.size(AppDimens.iconSize),
                        tint = LocalAppColors.current.iconTint
                    )
                    Icon(
                        painter = painterResource(2131231058),
                        contentDescription = null,
                        modifier = Modifier.size(AppDimens.iconSize),
                        tint = LocalAppColors.current.iconTintSecondary
                    )
                }
            }
            1 -> {
                // Only the current value is read; the cast throws if `arg` is not a `SliderState`.
                val value = (arg as SliderState).value
                // Colour of the tier whose range contains the current value
                val tierColor = when {
                    // The ranges are closed at both ends, so a value exactly on a threshold
                    // matches the lower tier. For example, a value equal to the Fair threshold
                    // gets the Weak colour. Any value outside the Weak-to-Mighty span reaches the
                    // `else` branch and gets the Mighty colour.
                    value in tierThreshold(OpenCriticTier.Weak)..tierThreshold(OpenCriticTier.Fair) ->
                        getTierColor(OpenCriticTier.Weak)
                    value in tierThreshold(OpenCriticTier.Fair)..tierThreshold(OpenCriticTier.Strong) ->
                        getTierColor(OpenCriticTier.Fair)
                    value in tierThreshold(OpenCriticTier.Strong)..tierThreshold(OpenCriticTier.Mighty) ->
                        getTierColor(OpenCriticTier.Strong)
                    else -> getTierColor(OpenCriticTier.Mighty)
                }
                TierSliderDefaults.drawDivider(tierColor)
            }
            else -> SliderComponents.StrengthSlider(arg as SliderState)
        }
    }

    /**
     * Each shared instance fixes `kind`, so every call to it draws the same part.
     */
    companion object {
        val iconOverlay = SliderLambda(0)
        val tierThumb = SliderLambda(1)
        val track = SliderLambda(2)
    }
}
