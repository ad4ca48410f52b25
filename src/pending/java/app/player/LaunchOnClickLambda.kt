/*
 * Click handler that calls trigger synchronously and then launches the event's coroutine in scope,
 * so trigger's effects come before the coroutine starts.
 */
package app.player

import G0.T2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.NavigationActionCoroutine

/* synthetic class */ class LaunchOnClickLambda(
    private val event: String?,
    private val trigger: () -> Unit,
    private val scope: CoroutineScope,
    private val repository: T2_2,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // A null event makes the click a no-op, trigger included; kind 0 launches
            // SuspendActionCoroutine and other kinds launch NavigationActionCoroutine.
            0 -> if (event != null) {
                trigger()
                scope.launch(block = SuspendActionCoroutine(repository, event))
            }
            else -> if (event != null) {
                trigger()
                scope.launch(block = NavigationActionCoroutine(repository, event))
            }
        }
    }
}
