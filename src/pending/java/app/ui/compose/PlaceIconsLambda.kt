/*
 * Places a tab's text (startPlaceable) and icon (endPlaceable) inside a width by height area,
 * handing each placeable with its x and y to s1.U_2.f on the receiver passed to invoke.
 */
package app.ui.compose

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import tokens.TabTokens

// ---- Tab text and icon placement -------------------------------------------
// With both placeables the text sits on its baseline and the icon above it;
// a single placeable is centered vertically.
class PlaceIcons(
    val startPlaceable: Placeable?,
    val endPlaceable: Placeable?,
    val measureScope: MeasureScope,
    val width: Int,
    val height: Int,
    val startPadding: Int?,
    val endPadding: Int?,
) : (s1.U_2) -> Unit {

    override fun invoke(uc: s1.U_2) {
        val w = width
        val h = height

        when {
            startPlaceable != null && endPlaceable != null -> {
                // Both paddings must be non-null whenever both placeables are present; a null one
                // throws here.
                val sp = startPadding!!
                val ep = endPadding!!
                val startOffset = if (sp == ep) singleLineBaseline else doubleLineBaseline
                val startOffsetPx = with(measureScope) { startOffset.roundToPx() }
                val textOffset = with(measureScope) { TabTokens.indicatorHeight.roundToPx() } + startOffsetPx
                val iconOffset = with(measureScope) { iconBaselineDistance.roundToPx() } + endPlaceable.height - sp
                val startX = (w - startPlaceable.width) / 2
                // The text's y counts up from the bottom: with h = 72, ep = 12 and textOffset =
                // 20, startY is 40, and the icon sits iconOffset px above that; both are centered
                // horizontally, e.g. (100 - 60) / 2 = 20.
                val startY = h - ep - textOffset

                s1.U_2.f(uc, startPlaceable, startX, startY)
                s1.U_2.f(uc, endPlaceable, (w - endPlaceable.width) / 2, startY - iconOffset)
            }
            // A lone placeable goes at x = 0 and is centered only vertically, e.g. (48 - 20) / 2 =
            // 14.
            startPlaceable != null -> {
                val y = horizontalTextPadding
                s1.U_2.f(uc, startPlaceable, 0, (h - startPlaceable.height) / 2)
            }
            endPlaceable != null -> {
                val y = horizontalTextPadding
                s1.U_2.f(uc, endPlaceable, 0, (h - endPlaceable.height) / 2)
            }
        }
    }
}
