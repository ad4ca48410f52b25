package app.ui.compose2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Shapes shared by the app's screens. */
object AppShapes {
    val card = RoundedCornerShape(16.dp)
    val badge = RoundedCornerShape(50)
    val cardBorder = RoundedCornerShape(AppDimens.cornerRadius)
}
