/*
 * Returns a new value on each call, chosen by kind: Unit for 0, a new mutableStateOf(true) for 2,
 * and a new SnapshotStateMap for every other kind.
 */
package app.player

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

class DefaultFactory private constructor(
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> Unit
        1 -> SnapshotStateMap<Long, Any>()
        2 -> mutableStateOf(true)
        else -> SnapshotStateMap<Long, Any>()
    }

    companion object {
        val NOOP = DefaultFactory(0)
        val NEW_STATE = DefaultFactory(1)
        val TRUE_VALUE = DefaultFactory(2)
        /**
         * Kind 3 has no branch of its own and falls to else, so it builds the same kind of map as
         * NEW_STATE.
         */
        val NEW_STATE_HOLDER = DefaultFactory(3)
    }
}
