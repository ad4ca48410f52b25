@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.util

fun toFailure(exception: Throwable): Any = Result.Failure(exception)

fun Int.appWidgetKey() = "appWidget-$this"

/**
 * Any value other than Result.Failure, including null, returns normally.
 */
fun Any?.throwIfFailure() { if (this is Result.Failure) throw this.exception }
