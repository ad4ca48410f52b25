/*
 * Shared no-op callback for places that require a () -> Unit.
 */
package app.games.detail

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
