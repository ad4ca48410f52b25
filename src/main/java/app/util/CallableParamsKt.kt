/*
 * Small helpers for integer equality and a callable's declared parameter count, including any
 * receiver parameters reflection reports.
 */
package app.util

import kotlin.reflect.KCallable

fun isEqual(x: Int, y: Int): Boolean {
    return x == y
}

fun getParameterCount(callable: KCallable<*>): Int {
    return callable.parameters.size
}
