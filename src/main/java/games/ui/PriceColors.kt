package games.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow

/** Colours of the price badge: eShop red for the regular price, green for a sale. */
object PriceColors {
    val regularBackground = Color(0xFFE60012)
    val regularContent = Color.White
    val saleBackground = Color(0xFF2E7D32)
    val saleContent = Color.White
    val priceShadow = Shadow(Color.Black.copy(alpha = 0.25f), Offset(0f, 1f), 2f)
}
