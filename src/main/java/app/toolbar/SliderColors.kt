package app.toolbar

import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's slider colours with the given track colours. */
@Composable
fun appSliderColors(activeTrackColor: Color, inactiveTrackColor: Color): SliderColors =
    SliderDefaults.colors(activeTrackColor = activeTrackColor, inactiveTrackColor = inactiveTrackColor)
