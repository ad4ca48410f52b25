/*
 * Looks the receiver up in ae.o_2.d, falling back to Rd.o_2.f.
 */
package app.ui

fun Rd.f0_2.mapToType(): Rd.n_2 {
    return ae.o_2.d[this] ?: Rd.o_2.f(this)
}
