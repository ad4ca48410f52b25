package wishlist

import android.content.Context
import app.widget.WidgetUpdateScheduler
import cz.bramenex.prilazo.feature.games.model.Game
import org.koin.java.KoinJavaComponent
import updater.updateGameWidgets
import widget.WidgetUpdate

/** Redraws the game widgets after [game] joined or left the favourites. */
suspend fun WidgetUpdateScheduler.refresh(@Suppress("UNUSED_PARAMETER") game: Game) {
    updateGameWidgets(KoinJavaComponent.get(Context::class.java), WidgetUpdate())
}
