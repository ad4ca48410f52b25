/*
 * Wraps SheetState.show() as a suspend function object over a CoroutineScope; invoke ignores the
 * scope and suspends for as long as show() does.
 */
package app.ui.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

// Shows the sheet once the effect starts.
@OptIn(ExperimentalMaterial3Api::class)
class ShowSheetLambda(val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
