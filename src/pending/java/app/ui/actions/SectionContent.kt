/*
 * Holds composable lambdas for button content: an icon-and-text entry to settings, a select label
 * with a check mark, and a slot that draws the toolbar divider.
 */
package app.ui.actions

import G0.J2_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.c_2
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.toolbar.ToolbarDivider
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens

object SectionContent {
    /**
     * The icon has no content description because the text beside it labels the action; the
     * spacer's gap comes from AppDimens.iconSpacing.
     */
    val ICON_TEXT_BUTTON: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_forward_background),
            contentDescription = null
        )

        Spacer(modifier = c_2.m(Modifier, AppDimens.iconSpacing))

        Text(text = stringResource(R.string.err_go_to_settings),
            style = AppColorsLocal.LocalAppTypography.current.h)
    }

    /**
     * Puts the select text before the check icon in a nested Row; being a RowScope extension, it
     * can only be invoked inside a row's scope.
     */
    val SECTION_BUTTON: @Composable RowScope.() -> Unit = {
        Row(
            verticalAlignment = V0.b_2.A0,
            horizontalArrangement = q0.n_2.a
        ) {
            Text(text = stringResource(R.string.select))
            val resId = R.drawable.ic_baseline_check_24
            val icon = painterResource(resId)

            Icon(painter = icon, contentDescription = null)
        }
    }

    /**
     * Ignores its argument and only draws the toolbar divider.
     */
    val LOADING_INDICATOR: @Composable (J2_2) -> Unit = {
        ToolbarDivider.drawDivider()
    }
}
