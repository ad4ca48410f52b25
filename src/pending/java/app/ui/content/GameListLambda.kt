/*
 * Builds list content for a lazy list from an integer kind: kind 0 only checks that its argument
 * is a Game, while any other kind adds a header item and a list item to a LazyListScope.
 */
package app.ui.content

import androidx.compose.foundation.lazy.LazyListScope

import cz.bramenex.prilazo.feature.games.model.Game
import kotlin.jvm.internal.Lambda

class GameListLambda(
    arity: Int,
    val kind: Int,
) : Lambda<Unit>(arity), Function1<Any?, Unit> {
    override fun invoke(game: Any?) {
        when (kind) {
            0 -> {
                // This branch does nothing with a Game, but a non-Game argument throws
                // ClassCastException.
                game as Game
            }
            else -> {
                val scope = game as LazyListScope
                scope.item(content = GameListLambdaFactory.headerItem)
                scope.item(content = GameListLambdaFactory.listItem)
            }
        }
    }

    /**
     * These two shared instances cover both branches, each with arity 1.
     */
    companion object {
        val NoOp: GameListLambda = GameListLambda(1, 0)
        val LazyColumnContent: GameListLambda = GameListLambda(1, 1)
    }

}
