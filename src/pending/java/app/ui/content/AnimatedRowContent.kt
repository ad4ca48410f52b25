/*
 * Draws a horizontal pair of shadowed circular icons for one slot of a flat list of drawable ids.
 * Both icons are counter-rotated by the same angle and coloured from the given RowStyle.
 */
package app.ui.content

import androidx.compose.animation.AnimatedVisibilityScope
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.AppDimens
import app.palette.RowStyle

/**
 * Row of two circular icons, taken as the pair of drawable ids at [index], separated by a spacer.
 */
@Composable
fun AnimatedVisibilityScope.AnimatedRowContent(iconFlips: List<Int>, index: Int, style: RowStyle, rotation: Float) =
    Row(verticalAlignment = Alignment.CenterVertically) {
        // iconFlips is read as consecutive pairs, so index 3 uses entries 6 and 7; the list needs
        // at least 2 * index + 2 entries, or the lookup throws.
        val baseIndex = index * 2
        // The shadow and background are applied before the padding, so the circle encloses the
        // padding as well as the icon; the rotation is applied last and turns the icon by the
        // negated angle.
        Icon(
            painterResource(iconFlips[baseIndex]),
            contentDescription = null,
            modifier = Modifier
                .shadow(2.dp, CircleShape)
                .background(style.backgroundColor, CircleShape)
                .padding(AppDimens.iconPadding)
                .size(AppDimens.iconSize)
                .rotate(-rotation),
            tint = style.iconColor,
        )
        // If gapWidth were 8dp, gapPadding 4dp and gapExtra 2dp, the gap would be (8 + 4) * 2 + 2
        // = 26dp.
        Spacer(modifier = Modifier.width((AppDimens.gapWidth + AppDimens.gapPadding) * 2f + AppDimens.gapExtra))
        Icon(
            painterResource(iconFlips[baseIndex + 1]),
            contentDescription = null,
            modifier = Modifier
                .shadow(2.dp, CircleShape)
                .background(style.backgroundColor, CircleShape)
                .padding(AppDimens.iconPadding)
                .size(AppDimens.iconSize)
                .rotate(-rotation),
            tint = style.iconColor,
        )
    }
