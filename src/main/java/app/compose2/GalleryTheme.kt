package app.compose2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The theme colours, as the gallery screens read them. */
val LocalAppColors = app.ui.compose2.AppColorsLocal

/** Corner shapes of the gallery's cards and fields. */
object AppShapes {
    val medium = RoundedCornerShape(12.dp)
    val rounded = RoundedCornerShape(50)
}
