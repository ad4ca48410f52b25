package app.screens

/**
 * One shared no-op callback for any place that needs a () -> Unit.
 */
object EmptyLambda : () -> Unit {

  override fun invoke() {
    // Does nothing.
  }
}
