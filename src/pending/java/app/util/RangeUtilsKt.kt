/*
 * Two extensions turn per-index receiver lookups into returned values.
 */
package app.util

fun me.f_2.toTextRange(index: Int): pe.b_2 {
    return pe.b_2.e(o(index), x(index))
}

fun me.f_2.toTextPoint(index: Int): pe.f_2 {
    return pe.f_2.d(v(index))
}
