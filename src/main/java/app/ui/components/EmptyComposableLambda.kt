package app.ui.components

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Composable content with an empty body; it only skips its group when nothing changed.
 */
class EmptyComposableLambda(arity: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The composer is asked about skipping only when the bits under mask 0xb equal exactly 2.
        // Any other value always falls through and does nothing.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyComposableLambda(2)
    }
}
