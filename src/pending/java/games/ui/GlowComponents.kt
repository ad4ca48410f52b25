/*
 * Provides a full-width navigation button and an animated glow background. The glow runs two
 * independent infinite animations, one for the radius factor and one for the phase. On each frame
 * it rebuilds a GlowBorderDrawer from their values and draws it behind a Box.
 */
package games.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import navigators.ButtonNavigator
import org.koin.compose.koinInject
import palette.ColorTheme
import app.ui.compose2.AppColorsLocal
import theme.ButtonShape
import theme.LocalPreviewMode
import theme.ScreenPadding
import uikit.ModifierFactor
import uikit.ViewModelHost

object GlowComponents {

    @Composable
    fun NavigationButton(
        modifier: Modifier = Modifier,
    ) {
        // In preview mode nothing is injected and the button does nothing.
        val onClickAction: () -> Unit
        if (!LocalPreviewMode.current) {
            val navigator = koinInject<ButtonNavigator>()
            onClickAction = { navigator.navigate() }
        } else {
            onClickAction = {}
        }
        val card = AppColorsLocal.current
        val colors = ButtonDefaults.buttonColors(
            containerColor = card.buttonContainer,
            contentColor = card.buttonContent,
        )
        val buttonModifier = ViewModelHost.decorate(modifier.fillMaxWidth().navigationBarsPadding())
        val onClick = remember(onClickAction) { { onClickAction() } }
        Button(
            onClick = onClick,
            modifier = buttonModifier,
            shape = ButtonShape,
            colors = colors,
            content = ButtonContents.navigationButton
        )
    }

    /**
     * Used only to place the gradient centre horizontally, at half this size plus the screen
     * padding.
     */
    val glowSize = 100.dp

    @Composable
    fun GlowBox(modifier: Modifier) {
        val startColor = remember { ColorTheme.SALMON_BLUE.colors().background }
        val endColor = remember { ColorTheme.SALMON_BLUE.colors().accent }
        val offset = glowSize / 2 + ScreenPadding
        // The dp offset is converted to pixels with the current density and becomes the gradient
        // centre's x coordinate.
        val offsetPx = with(LocalDensity.current) { offset.toPx() }

        // The length swings between 1.2 and 3 over 2 seconds, so the radius runs from 1.2 to 3
        // times the box height. The phase sweeps from 0.5 to 2.5 over 8 seconds, which the drawer
        // folds into a centre at 0.5, 1, 0 and back to 0.5 of the height.
        val length = animateWave(1.2f, 3f, 2_000)
        val phase = animateWave(0.5f, 2.5f, 8_000)

        val baseModifier = ModifierFactor.withFactor(modifier, 0.2f)

        // The keys include both animated values, so a new drawer is built on each animation frame
        // and drawBehind receives a new lambda to draw.
        val drawer = remember(startColor, endColor, length, offsetPx, phase) {
            GlowBorderDrawer(
                startColor = startColor,
                endColor = endColor,
                length = length,
                strokeWidth = offsetPx,
                phase = phase
            )
        }

        Box(
            modifier = baseModifier.drawBehind(drawer)
        )
    }

    @Composable
    fun animateWave(from: Float, to: Float, duration: Int): Float {
        val infiniteTransition = rememberInfiniteTransition()

        return infiniteTransition.animateFloat(
            initialValue = from,
            targetValue = to,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = duration, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse,
            ),
        ).value
    }
}
