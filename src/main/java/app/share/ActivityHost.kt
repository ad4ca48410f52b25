package app.share

import app.messaging.DispatcherHolder
import app.uri.AppContextHolder
import org.koin.java.KoinJavaComponent

/** The launchers start their intents from the app context held here. */
typealias ActivityHost = AppContextHolder

/** Toolbar colour of custom tabs; the app sets none, so the browser's own is used. */
val AppContextHolder.themeColor: Int? get() = null

/** Where the launchers report a link that could not be opened. */
val AppContextHolder.snackbarHost: DispatcherHolder get() = KoinJavaComponent.get(DispatcherHolder::class.java)
