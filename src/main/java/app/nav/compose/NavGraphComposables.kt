package app.nav.compose

import navigation.PendingScreen
import navigation.ScreenEntry

/** Content of the bottom bar's tabs. */
object NavGraphComposables {
    val games: ScreenEntry = { PendingScreen("Games") }
    val news: ScreenEntry = { PendingScreen("News") }
    val events: ScreenEntry = { PendingScreen("Events") }
    val gallery: ScreenEntry = { entry -> app.ui.GalleryScreen() }
    val more: ScreenEntry = { app.ui.SettingsScreen() }
}
