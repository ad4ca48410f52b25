/*
 * Shares three fixed lambdas chosen by kind: an empty composable body, an icon body, and a saver
 * that turns a Long-keyed state map into a String-keyed map.
 */
package app.player

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.res.painterResource
import app.ui.compose2.AppColorsLocal

/* synthetic class */ class ComposeLambdaHolder(private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = first as Composer
                // Skips only when the masked flag bits equal 2 and the composer allows skipping;
                // on the other path kind 0 still draws nothing.
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The tint comes from the current AppColorsLocal value, read through the
                    // composer.
                    Icon(painterResource(2131231015, composer, 6), null, null, composer.consume(AppColorsLocal).iconTint, composer, 56, 4)
                }
                return Unit
            }
            else -> {
                // Saves the map with its keys written as strings
                val map = second as SnapshotStateMap<Long, Any?>
                // LongKeyMapRestorer reverses this with toLong, so every key must come back as a
                // valid number.
                return map.toMap().mapKeys { it.key.toString() }
            }
        }
    }

    companion object {
        val EmptyContent = ComposeLambdaHolder(0)
        val IconContent = ComposeLambdaHolder(1)
        val SaveLongKeys = ComposeLambdaHolder(2)
    }
}
