/*
 * Builds one complete Material type scale from the platform default font, setting each size's
 * weight, letter spacing and line height explicitly, and exposes it as styles. The init block
 * creates fifteen TextStyle values and passes them by position to the Typography constructor, so
 * their order alone decides which slot each one fills.
 */
package app.ui.compose2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TextStyles {
    /**
     * Assigned exactly once, in init; as an object, the set is built on first access.
     */
    val styles: TextStyleSet

    init {
        val family = FontFamily.Default
        val normal = FontWeight.Normal
        val medium = FontWeight.Medium
        // Each style sets size, weight, family, letter spacing and line height; here 57 size, 64
        // line height, -0.25 spacing.
        val style57 = TextStyle(fontSize = 57.sp, fontWeight = normal, fontFamily = family, letterSpacing = -0.25.sp, lineHeight = 64.sp)
        val style45 = TextStyle(fontSize = 45.sp, fontWeight = normal, fontFamily = family, letterSpacing = 0.sp, lineHeight = 52.sp)
        val style36 = TextStyle(fontSize = 36.sp, fontWeight = normal, fontFamily = family, letterSpacing = 0.sp, lineHeight = 44.sp)
        val style32 = TextStyle(fontSize = 32.sp, fontWeight = normal, fontFamily = family, letterSpacing = 0.sp, lineHeight = 40.sp)
        val style28 = TextStyle(fontSize = 28.sp, fontWeight = normal, fontFamily = family, letterSpacing = 0.sp, lineHeight = 36.sp)
        val style24 = TextStyle(fontSize = 24.sp, fontWeight = normal, fontFamily = family, letterSpacing = 0.sp, lineHeight = 32.sp)
        val style22 = TextStyle(fontSize = 22.sp, fontWeight = normal, fontFamily = family, letterSpacing = 0.sp, lineHeight = 28.sp)
        val style16Medium = TextStyle(fontSize = 16.sp, fontWeight = medium, fontFamily = family, letterSpacing = 0.1.sp, lineHeight = 24.sp)
        val style14Medium = TextStyle(fontSize = 14.sp, fontWeight = medium, fontFamily = family, letterSpacing = 0.1.sp, lineHeight = 20.sp)
        // Identical to style14Medium, but this one fills the labelLarge slot, while style14Medium
        // fills titleSmall.
        val style14MediumAlt = TextStyle(fontSize = 14.sp, fontWeight = medium, fontFamily = family, letterSpacing = 0.1.sp, lineHeight = 20.sp)
        // Body styles use normal weight and wider letter spacing than the medium-weight styles of
        // the same size above.
        val style16 = TextStyle(fontSize = 16.sp, fontWeight = normal, fontFamily = family, letterSpacing = 0.5.sp, lineHeight = 24.sp)
        val style14 = TextStyle(fontSize = 14.sp, fontWeight = normal, fontFamily = family, letterSpacing = 0.25.sp, lineHeight = 20.sp)
        val style12 = TextStyle(fontSize = 12.sp, fontWeight = normal, fontFamily = family, letterSpacing = 0.4.sp, lineHeight = 16.sp)
        val style12Medium = TextStyle(fontSize = 12.sp, fontWeight = medium, fontFamily = family, letterSpacing = 0.5.sp, lineHeight = 16.sp)
        val style11Medium = TextStyle(fontSize = 11.sp, fontWeight = medium, fontFamily = family, letterSpacing = 0.5.sp, lineHeight = 16.sp)
        // The arguments follow Typography's parameter order: display, headline, title, body and
        // label, each from large to small. For example, the ninth argument, style14Medium, becomes
        // titleSmall, and the thirteenth, style14MediumAlt, becomes labelLarge. Reordering these
        // silently moves styles into other slots.
        styles = TextStyleSet(style57, style45, style36, style32, style28, style24, style22, style16Medium, style14Medium, style16, style14, style12, style14MediumAlt, style12Medium, style11Medium)
    }
}
