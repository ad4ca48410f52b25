package app.ui.components

import J0.p_2
import kotlin.jvm.internal.Lambda

/**
 * Composable content with an empty body; it only skips its group when nothing changed.
 */
class EmptyComposableLambda(arity: Int) : Lambda<Unit>(arity), Function2<p_2, Int, Unit> {

    override fun invoke(composer: p_2, changed: Int) {
        // The composer is asked about skipping only when the bits under mask 0xb equal exactly 2.
        // Any other value always falls through and does nothing.
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.K()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyComposableLambda(2)
    }
}
