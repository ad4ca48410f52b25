/*
 * Binds a media section's arguments into a parameterless composable that forwards them unchanged
 * to MediaSection, so the section can be passed around as a plain lambda.
 */
package app.games.detail

import androidx.compose.runtime.Composable
import media.MediaSection

class ContentWrapper(
    val type: Int,
    val items: List<Any?>,
    val count: Int?,
    val onClick: () -> Unit,
    val content: @Composable (Any?) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MediaSection(type, items, count, onClick, content)
    }
}
