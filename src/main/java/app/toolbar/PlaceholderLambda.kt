/*
 * Four composable lambdas that emit nothing, for slots needing some content.
 */
package app.toolbar

import androidx.compose.runtime.Composable

object PlaceholderLambda {
    val FIRST: @Composable () -> Unit = {}
    val SECOND: @Composable () -> Unit = {}
    val THIRD: @Composable () -> Unit = {}
    val FOURTH: @Composable () -> Unit = {}
}
