package app.icons

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.LockedIconLoader(host: IconHost) {
    // The state flow never completes, so this keeps collecting for as long as the scope lives.
    val selection = host.lockedIconSource.observe()
    // Same step as IconLoader, which passes 0 and collects the store's flow instead.
    selection.collect(IconLoadStep(host, 1))
}
