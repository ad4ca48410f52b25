/*
 * Composable body that lays out the games grid. It reads the Composer from the second argument and
 * ignores the first and third. It bundles the state and the four callbacks into a GameGridContent,
 * and VerticalGrid renders that as its content. The grid has padding on start, top and end only,
 * and it spaces cells by AppDimens.spacing.
 */
package app.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import material.GameGridContent
import settings.GridSettings
import state.GamesState
import app.ui.compose2.AppDimens
import widgets.VerticalGrid

class AnimatedCardLambda(
    val minCellSize: Float,
    val onAction: Function0<Any?>,
    val onGameClick: Function1<Any?, Any?>,
    val onFavoriteClick: Function1<Any?, Any?>,
    val onGameAction: Function2<Any?, Any?, Any?>,
    val state: GamesState,
    val settings: GridSettings,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        // Adaptive columns fit as many cells as the width allows, each at least minCellSize dp
        // wide; with 160f and 400dp of usable width, two columns fit.
        val columns = GridCells.Adaptive(minCellSize.dp)
        val padding = AppDimens.padding
        val contentPadding = PaddingValues(start = padding, top = padding, end = padding)
        val content = GameGridContent(
            state,
            onGameClick,
            settings,
            onFavoriteClick,
            onAction,
            onGameAction,
            1
        )
        VerticalGrid(
            columns,
            Modifier,
            null,
            contentPadding,
            false,
            null,
            Arrangement.spacedBy(AppDimens.spacing),
            null,
            false,
            content,
            composer,
            1572912,
            436
        )
        return Unit
    }
}
