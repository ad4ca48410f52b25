/*
 * Shows one decorative icon inside the caller's ColumnScope. Color.Unspecified keeps the
 * drawable's own colors, and the null content description keeps screen readers from announcing it.
 */
package app.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import cz.bramenex.prilazo.R

object ElevatedCardContent {
    @Composable
    operator fun invoke(scope: ColumnScope) = scope.run scope@{
        Icon(
            painter = painterResource(R.drawable.ic_losk_complete),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}
