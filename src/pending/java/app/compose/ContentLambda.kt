/*
 * Two-argument composable content that draws an icon button with all-side card padding unless
 * recomposition can be skipped; one instance is shared.
 */
package app.compose

import app.ui.compose.IconButtonWrapper
import app.ui.compose2.CardInsets
import kotlin.jvm.internal.Lambda
import runtime.Composer

class ContentLambda(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        // For example, changed=2 masked with 0xb stays 2, so the body is skipped while the
        // composer is skipping.
        if (((o1 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            IconButtonWrapper.iconButton(null, CardInsets.PADDING_ALL, null, null, ComposableSingletons.iconContent, composer, 24624, 13)
        }
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = ContentLambda(2)
    }
}
