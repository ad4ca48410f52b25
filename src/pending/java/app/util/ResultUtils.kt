package app.util

fun toFailure(exception: Throwable) = od.l(exception)

fun Int.appWidgetKey() = "appWidget-$this"

/**
 * Any value other than od.l, including null, returns normally.
 */
fun Any?.throwIfFailure() { if (this is od.l) throw this.T }
