package app.ui.setup

import C0.e0_2
import C0.f0_2
import kotlinx.coroutines.CoroutineScope

// Moves the anchored state of the drawer to f0_2.Closed.
class AwaitClosedState(val drawerState: e0_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val anchorState = drawerState.a
        // The current value of anchorState.h is passed alongside the Closed target.
        app.util.Q_2.c(anchorState, f0_2.Closed, anchorState.h.i())
    }
}
