/*
 * Draws one clickable row: a `ModeSection` icon, then a column holding an optional label and the
 * main text. The row takes the click and is disabled together with the icon when `enabled` is
 * false. `label` decides both whether a label line appears and how large the main text is, while
 * `highlighted` only changes how the main text is painted.
 */
package app.ui.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.common.highlightBase
import app.ui.components.ModeSection
import app.ui.compose2.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography

/**
 * Content of an elevated card: the mode icon followed by an optional label and the main text.
 */
class GameCardContent(
    private val iconId: Int,
    private val onClick: () -> Unit,
    private val label: String?,
    private val text: String,
    private val enabled: Boolean,
    private val highlighted: Boolean
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Horizontal padding is `AppDimens.m` minus `AppDimens.xxxxs`. `clickable` comes before
        // `padding`, so the padded area also responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = enabled, onClick = { onClick() })
                .padding(horizontal = AppDimens.m - AppDimens.xxxxs, vertical = AppDimens.verticalPadding),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.rowSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `enabled` is forwarded, so the icon reflects the same state that controls the row's
            // click.
            ModeSection(iconId, enabled, null)
            Column(verticalArrangement = Arrangement.spacedBy(AppDimens.columnSpacing)) {
                // A null label draws nothing here and also keeps the main text at `titleMedium`. A
                // non-null label is shown in `titleSmall` and shrinks the main text to
                // `bodySmall`.
                label?.let {
                    Text(
                        text = it, style = LocalAppTypography.current.titleSmall,
                    )
                }
                // The main text is styled smaller when a label is shown above it
                val textStyle = if (label == null) {
                    LocalAppTypography.current.titleMedium
                } else {
                    LocalAppTypography.current.bodySmall
                }
                // Highlighted text is drawn white over the theme's highlight colour in the chip
                // shape, with the background added after `highlightBase`'s modifier. The chosen
                // `textStyle` still applies in both branches.
                if (highlighted) {
                    Text(
                        text = text,
                        modifier = highlightBase(Modifier, null)
                            .background(LocalAppColors.current.highlight, AppShapes.chip),
                        color = Color.White,
                        style = textStyle
                    )
                } else {
                    Text(text = text, style = textStyle)
                }
            }
        }
    }
}
