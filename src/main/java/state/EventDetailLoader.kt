/*
 * Loads the view model's event detail into state: failure keeps the old detail and records the
 * error, success stores the detail and clears the error.
 */
package state

import app.result.ErrorResult
import app.result.SuccessResult

suspend fun eventDetailLoader(vm: SyncViewModel) {
    when (val detailResult = vm.repository.loadEvent(vm.eventId)) {
        is ErrorResult -> {
            vm.setState(vm.currentState().copy(isLoading = false, error = detailResult.error))
        }

        is SuccessResult -> {
            vm.setState(vm.currentState().copy(eventDetail = detailResult.value, isLoading = false, error = null))
        }
    }
}
