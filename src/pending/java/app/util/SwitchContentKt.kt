/*
 * SwitchContent shows either the slot itself through SlotView or a clickable placeholder, both
 * inside the same padded elevated card with card colours from AppColorsLocal. ImageBox is a
 * childless layout that only paints an image. It reports the minimum size its constraints allow,
 * and the paint modifier, which sizes to the painter's intrinsic size by default, raises that
 * minimum to the image size where the incoming constraints permit. clipToBounds keeps inside the
 * box any drawing that goes past its bounds, as with ContentScale.Crop.
 */
package app.util

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.slots.SlotPlaceholder
import app.slots.SlotState
import app.slots.SlotView
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens

@Composable
fun SwitchContent(showCard: Boolean, slot: SlotState, onClick: () -> Unit) {
    // When showCard is false, the slot is not used and only the placeholder with its click handler
    // is shown.
    if (showCard) {
        CardContent(slot)
    } else {
        ListContent(onClick)
    }
}

@Composable
fun ListContent(onClick: () -> Unit) {
    // Passing onClick to ElevatedCard makes the whole card the touch target.
    ElevatedCard(
        onClick = onClick,
        modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
        colors =
            CardDefaults.cardColors(
                containerColor = AppColorsLocal.current.cardContainer,
                contentColor = AppColorsLocal.current.onCardContainer,
            ),
    ) {
        SlotPlaceholder()
    }
}

@Composable
fun CardContent(slot: SlotState) {
    // With no onClick here, this card does not react to taps.
    ElevatedCard(
        modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
        colors =
            CardDefaults.cardColors(
                containerColor = AppColorsLocal.current.cardContainer,
                contentColor = AppColorsLocal.current.onCardContainer,
            ),
    ) {
        SlotView(slot)
    }
}

@Composable
fun ImageBox(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null
) {
    // Only a non-null description adds semantics, marking the node as an image with that
    // description; with null, accessibility services get no description or role from this node.
    val semanticsModifier =
            if (contentDescription != null) {
                Modifier.semantics {
                    this.contentDescription = contentDescription
                    this.role = Role.Image
                }
            } else {
                Modifier
            }
    // Content-less layout that takes the minimum size and only draws the painter
    Layout(
        modifier = modifier
            .then(semanticsModifier)
            .clipToBounds()
            .paint(
                painter,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            )
    ) { _, constraints ->
        layout(constraints.minWidth, constraints.minHeight) {}
    }
}
