/*
 * Supplies reusable content for a share button: a single icon with an accessibility label.
 */
package app.ui.actions

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.compose2.AppColorsLocal
import app.theme.contentColor
import cz.bramenex.prilazo.R

object ShareButtonContent {
    /**
     * The tint is read from AppColorsLocal during composition, so it follows the colours provided
     * above the call site.
     */
    val SHARE_BUTTON: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_baseline_share_24),
            contentDescription = "Share",
            tint = AppColorsLocal.current.contentColor )
    }
}
