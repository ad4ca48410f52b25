package app.icons

import app.screens.ScreenStore
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.IconLoader(host: IconHost) {
    // The store's flow never completes, so this keeps collecting for as long as the scope lives.
    val screen = host.storeHolder.value as ScreenStore
    screen.iconFlow.collect(IconLoadStep(host, 0))
}
