/*
 * Shows a clickable "powered by IGDB.com" attribution row, optionally followed by a bottom insets
 * spacer. IgdbFooter skips everything in preview mode. Otherwise it gets IgdbState from Koin,
 * stores any url it was given into that state, and passes the state's onOpenLink to
 * IgdbFooterContent as the row's click handler.
 */
package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import common.BottomInsetsSpacer
import app.games.search.IgdbState
import org.koin.androidx.compose.koinViewModel
import theme.Dimens
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.LocalPreviewMode

@Composable
fun IgdbFooter(modifier: Modifier = Modifier, url: String? = null, showSpacer: Boolean = true) {
    // Returning here draws nothing in previews and avoids the Koin lookup, which a preview may be
    // unable to satisfy.
    if (LocalPreviewMode.current) {
        return
    }
    val state = koinViewModel<IgdbState>()
    // A null url leaves the stored url as it is. A non-null url is copied into a new state on
    // every composition that runs this line.
    if (url != null) {
        state.setState(state.currentState.copy(url = url))
    }
    IgdbFooterContent(state::onOpenLink, showSpacer, modifier)
}

@Composable
fun IgdbFooterContent(onClick: () -> Unit, showSpacer: Boolean, modifier: Modifier) {
    // The caller's modifier goes on the Row rather than the Column, so the click area and padding
    // cover only the text row, and the spacer sits outside the clickable area.
    Column(Modifier) {
        Row(
            modifier = modifier
                .clickable { onClick() }
                .padding(horizontal = Dimens.paddingHorizontal, vertical = Dimens.paddingVertical)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            // The two texts differ only in alpha (0.5 against 0.8) and style, so the site name
            // stands out from the lead-in.
            Text(
                text = "powered by ",
                color = LocalAppColors.current.text.copy(alpha = 0.5f),
                style = LocalAppTypography.current.bodySmall
            )
            Text(
                text = "IGDB.com",
                color = LocalAppColors.current.text.copy(alpha = 0.8f),
                style = LocalAppTypography.current.labelMedium
            )
        }

        if (showSpacer) {
            BottomInsetsSpacer()
        }
    }
}
