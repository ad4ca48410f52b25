/*
 * Returns a composable that shows an ActionCard for kind 0 or a MediaInfoRow otherwise, casting
 * action to the type each one needs.
 */
package app.player

import androidx.compose.runtime.Composable
import app.ui.MediaInfoRow
import app.util.ActionCard
import resolution.lambdas.CaseDispatchLambda

fun ComposableWrapper2(
    first: Int,
    second: Int,
    action: () -> Any?,
    kind: Int,
): @Composable () -> Unit = {
    when (kind) {
        0 -> ActionCard(first, second, action as () -> Unit)
        else -> MediaInfoRow(first, second, action as CaseDispatchLambda)
    }
}
