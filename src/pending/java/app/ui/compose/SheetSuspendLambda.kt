package app.ui.compose

import kotlinx.coroutines.CoroutineScope

// Shows the sheet once the effect starts.
class ShowSheetLambda(val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends the launching coroutine until show() returns.
        sheetState.show()
    }
}
