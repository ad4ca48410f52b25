package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.ui.compose2.AppDimens
import app.ui.compose2.spacing
import settings.PaletteColors

/**
 * Two of [icons] facing each other across the centre icon: the one at [index] and the one three
 * further on. The row is turned by [angle]; each icon is turned back so it stands upright.
 */
@Composable
fun OrbitingLogos(icons: List<Int>, index: Int, theme: PaletteColors, angle: Float) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        OrbitingLogo(icons[index], theme, angle)
        Spacer(Modifier.width(AppDimens.iconSize + (AppDimens.spacing + AppDimens.padding) * 2))
        OrbitingLogo(icons[(index + 3) % icons.size], theme, angle)
    }
}

@Composable
private fun OrbitingLogo(iconResId: Int, theme: PaletteColors, angle: Float) {
    Icon(
        painter = painterResource(iconResId),
        contentDescription = null,
        modifier = Modifier
            .rotate(-angle)
            .background(theme.accentBackground, CircleShape)
            .padding(AppDimens.paddingSmall)
            .size(AppDimens.paddingLarge),
        tint = Color.Unspecified,
    )
}
