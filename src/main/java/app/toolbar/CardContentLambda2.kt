/*
 * Content bodies for a card and a bottom sheet, where the sheet variant draws its header above the
 * given content.
 */
package app.toolbar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.sheet.BottomSheetHeader

@Composable
fun ColumnScope.ElevatedCardContent(content: @Composable () -> Unit) = content()

@Composable
fun ColumnScope.ModalBottomSheetContent(content: @Composable () -> Unit) {
    BottomSheetHeader()
    content()
}
