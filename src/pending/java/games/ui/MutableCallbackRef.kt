/*
 * Zero-argument callback that, for kind 0, restarts the games view model, and for any other kind
 * launches a RefreshTask on a RefreshViewModel.
 */
package games.ui

import app.common.BaseViewModel
import app.games.search.GamesViewModel
import app.refresh.RefreshTask
import app.refresh.RefreshViewModel

class MutableCallbackRef(
    private val receiver: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // receiver must match the kind, because a wrong pairing throws ClassCastException when
        // invoked.
        if (kind != 0) {
            val viewModel = receiver as RefreshViewModel
            BaseViewModel.launch(viewModel, RefreshTask(viewModel, true, null))
        } else {
            (receiver as GamesViewModel).onRestartClicked(true)
        }
    }
}
