/*
 * Polls dataLoader.refresh() up to eleven times, about once a second, with isChecking set. The
 * first success clears isChecking and runs the connected callbacks. If no attempt succeeds,
 * isChecking is just cleared.
 */
package app.scan

import android.os.Build
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.delay

suspend fun FeatureViewModel.pollConnection() {
    val state = currentState()
    updateState(state.copy(checkConnection = false, isChecking = true))

    for (i in 0 until 11) {
        delay(1000L)

        // An error adds 300 ms before the next try, so a failed round takes about 1.3 s.
        when (dataLoader.refresh()) {
            is ErrorResult -> delay(300L)
            is SuccessResult<*> -> {
                val state = currentState()
                updateState(
                    state.copy(
                        isChecking = false
                    )
                )
                if (Build.VERSION.SDK_INT >= 33) {
                    onConnectedApi33()
                }
                onConnected()
                return
            }
            else -> continue
        }
    }
    updateState(
        currentState().copy(
            isChecking = false
        )
    )
}
