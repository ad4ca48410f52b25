package app.nav.compose

import navigation.ScreenEntry

/** Content of the bottom bar's tabs: NavGraphComposableLambda's variants, and the Events tab. */
object NavGraphComposables {
    val games: ScreenEntry = { NavGraphComposableLambda.GAMES(this, it) }
    val news: ScreenEntry = { NavGraphComposableLambda.NEWS(this, it) }
    val events: ScreenEntry = { app.util.EventsScreen(com.valentinilk.shimmer.rememberShimmer(com.valentinilk.shimmer.ShimmerBounds.View)) }
    val gallery: ScreenEntry = { NavGraphComposableLambda.GALLERY(this, it) }
    val more: ScreenEntry = { NavGraphComposableLambda.SETTINGS(this, it) }
}
