/*
 * Loads events and stores them, using an empty list when no data is returned.
 */
package state

suspend fun eventsLoader(vm: EventsViewModel) {
    val events = vm.repository.loadEvents(true).data ?: emptyList()

    vm.setState(vm.currentState().copy(isLoading = false, events = events))
}
