/*
 * Supplies the app's slider styling: a colour set built on white, a thumb drawn as a small
 * outlined bar, and a track wrapper over the Material3 track.
 */
package app.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose2.AppColorsLocal
import app.compose2.AppShapes

object AppSliderDefaults {
    /**
     * Only the two track colours can be changed. The thumb and active ticks are fixed white, and
     * inactive ticks use white at 40% alpha, matching the default inactive track.
     */
    @Composable
    fun sliderColors(
        activeTrackColor: Color = Color.White,
        inactiveTrackColor: Color = Color.White.copy(alpha = 0.4f)
    ): SliderColors = SliderDefaults.colors(
        thumbColor = Color.White,
        activeTrackColor = activeTrackColor,
        activeTickColor = Color.White,
        inactiveTrackColor = inactiveTrackColor,
        inactiveTickColor = Color.White.copy(alpha = 0.4f)
    )

    /** Slider thumb: a narrow rounded bar with a faint outline. */
    @Composable
    fun drawDivider(color: Color = AppColorsLocal.current.accent) {
        // An 8 by 32 dp bar filled with the given colour (the theme accent by default) and
        // outlined 1 dp in white at 10% alpha, both using the same rounded shape.
        Box(
            Modifier
                .size(8.dp, 32.dp)
                .background(color, AppShapes.rounded)
                .border(1.dp, Color.White.copy(alpha = 0.1f), AppShapes.rounded)
        )
    }

    /**
     * SliderDefaults.Track is experimental in Material3, hence the opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Slider(sliderState: SliderState, colors: SliderColors) {
        // The track is always drawn enabled, with no stop indicator and a 3 dp gap between the
        // track and the thumb.
        SliderDefaults.Track(
            sliderState = sliderState,
            enabled = true,
            colors = colors,
            drawStopIndicator = null,
            thumbTrackGapSize = 3.dp
        )
    }
}
