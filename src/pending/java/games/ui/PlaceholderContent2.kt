/*
 * Holds composable lambdas without a scope receiver. emptyPlaceholder emits the footer composable
 * unless the change flags masked with 0xb equal 2 and the composer is skipping. In that case it
 * skips the group instead.
 */
package games.ui

import runtime.ComposeContext
import app.util.IgdbFooter

val emptyPlaceholderNoContent: (ComposeContext, Int) -> Unit =
    { composer, changed ->
        if ((changed and 0xb) != 2 || !(composer.isSkipping())) {
        } else {
            composer.skipToGroupEnd()
        }
    }

val emptyPlaceholder: (ComposeContext, Int) -> Unit =
    { composer, changed ->
        if ((changed and 0xb) != 2 || !(composer.isSkipping())) {
            IgdbFooter(null, null, false, composer, 0, 7)
        } else {
            composer.skipToGroupEnd()
        }
    }
