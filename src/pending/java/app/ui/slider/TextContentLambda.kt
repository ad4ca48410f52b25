/*
 * Renders a text in one of three ways, chosen by kind, when invoked as a composable.
 */
package app.ui.slider

import app.ui.SettingsScreens
import app.ui.StyledLabel
import app.ui.TextWeight
import app.widget.SettingsProviders
import app.ui.compose.StringContentLambda
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class TextContentLambda(val text: String, val kind: Int) {
    @Composable
    operator fun invoke() {
        // Kind 0 is plain Text. Kind 1 is a size-12 label at weight 400 in the settings border
        // color. Any other kind fades the text in and out and shows it only while it is non-empty.
        when (kind) {
            0 -> Text(text = text)
            1 -> StyledLabel(
                text = text,
                style = SettingsScreens.LabelStyle(
                    fontWeight = TextWeight(400),
                    size = SettingsScreens.packIntAsTextUnit(12),
                    color = SettingsProviders.localSettings.current.borderColor
                )
            )
            else -> AnimatedVisibility(
                text.length > 0,
                enter = fadeIn(),
                exit = fadeOut(),
                content = StringContentLambda(text, 4)
            )
        }
    }
}
