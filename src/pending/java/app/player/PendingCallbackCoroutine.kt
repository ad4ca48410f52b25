package app.player

import app.model.PlayerGroup
import app.ui.content.ClickActionHandler

suspend fun PendingCallbackCoroutine(
    tracker: PlayerGroup,
    pager: i6.x_2,
    onFinished: ClickActionHandler,
) {
    val pending = tracker.pending
    if (pending == null) {
        return
    }
    val index = tracker.items.values.indexOf(pending)
    // A missing item (-1) skips pager.f. onFinished still runs for any pending item.
    if (index >= 0 && pager.k() != index) {
        pager.f(index, 0f)
    }
    onFinished()
}
