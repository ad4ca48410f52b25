/*
 * Shared one-argument selector that casts its argument to Game and returns that game's id, so any
 * other argument type throws ClassCastException.
 */
package app.library.ui

import cz.bramenex.prilazo.feature.games.model.Game
import kotlin.jvm.internal.Lambda

class GameIdSelector(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val game = p1 as Game
        return game.id
    }

    companion object {
        @JvmField
        val INSTANCE = GameIdSelector(1)
    }
}
