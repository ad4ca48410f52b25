/*
 * Draws a tappable section header for a lazy list: a titled row with a small tinted icon, whose
 * padded area responds to clicks with a rounded ripple and animates when the list's items move.
 * Theme values come from composition locals, so the header follows whatever theme the caller
 * provides.
 */
package app.widget

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.Row as GlanceRow
import app.ui.theme.AppShapes
import app.ui.theme.Dimens
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography
import cz.bramenex.prilazo.R

/**
 * Requires a LazyItemScope receiver because animateItem only exists there, so the header can only
 * be emitted inside an item of a lazy list; onClick fires for a tap anywhere inside the clipped
 * area.
 */
@Composable
internal fun LazyItemScope.SectionHeader(@StringRes titleRes: Int, onClick: () -> Unit) {
    // The first vertical padding sits outside the clip and click area, while the later padding
    // falls inside the ripple.
    Row(
        modifier = Modifier
            .padding(vertical = Dimens.verticalPadding)
            .clip(AppShapes.rounded)
            .clickable(onClick = onClick)
            .padding(horizontal = Dimens.horizontalPadding)
            .padding(top = Dimens.headerTopPadding, bottom = Dimens.verticalPadding)
            .animateItem(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(titleRes), style = LocalAppTypography.current.titleMedium)
        // Keeps the icon a fixed gap from the title; the icon's extra top padding of the same size
        // shifts it below the row's vertical center.
        Spacer(modifier = Modifier.width(Dimens.iconSpacing))
        // The icon is decorative because the title text already names the section.
        Icon(
            painter = painterResource(R.drawable.outline_redeem_24),
            contentDescription = null,
            modifier = Modifier.padding(top = Dimens.iconSpacing).size(16.dp),
            tint = LocalAppColors.current.iconTint
        )
        // This spacer takes up the remaining width of the row.
        Spacer(modifier = Modifier.weight(1f))
    }
}
