/*
 * Fixed option lambdas, each applying a set sequence of calls to the i receiver it is given. The
 * numbered sets differ only in which calls and arguments they pass and in what order. Sets 11 and
 * 13 map any S_2 to a constant string. Sets 12 and 14 return their w_2 argument unchanged.
 */
package app.render

import Ge.w_2
import Ud.S_2
import app.render.b_2
import app.render.h_2
import app.render.i
import app.render.n_2

val OPTIONS_SET_0: (i) -> Unit = { b ->
    b.j()
    b.f(emptySet())
}

val OPTIONS_SET_1: (i) -> Unit = { b ->
    b.j()
    b.f(emptySet())
    b.m()
}

val OPTIONS_SET_2: (i) -> Unit = { b -> b.j() }

val OPTIONS_SET_3: (i) -> Unit = { b ->
    b.f(emptySet())
    b.d(b_2.c)
    b.e(n_2.ONLY_NON_SYNTHESIZED)
}

val OPTIONS_SET_4: (i) -> Unit = { b ->
    b.b()
    b.d(b_2.b)
    b.f(h_2.Y)
}

val OPTIONS_SET_5: (i) -> Unit = { b -> b.f(h_2.X) }

val OPTIONS_SET_6: (i) -> Unit = { b -> b.f(h_2.Y) }

val OPTIONS_SET_7: (i) -> Unit = { b ->
    b.l()
    b.f(h_2.Y)
}

val OPTIONS_SET_8: (i) -> Unit = { b ->
    b.j()
    b.f(emptySet())
    b.d(b_2.c)
    b.h()
    b.e(n_2.NONE)
    b.a()
    b.c()
    b.m()
    b.i()
}

val OPTIONS_SET_9: (i) -> Unit = { b ->
    b.d(b_2.c)
    b.e(n_2.ONLY_NON_SYNTHESIZED)
}

/**
 * Passes the current k() list plus two more entries, so what g receives extends the existing list
 * instead of replacing it.
 */
val OPTIONS_SET_10: (i) -> Unit = { rb ->
    rb.g(rb.k() + listOf(Od.n_2.p, Od.n_2.q))
}

val OPTIONS_SET_11: (S_2) -> String = { _ -> "" }

val OPTIONS_SET_12: (w_2) -> w_2 = { v -> v }

val OPTIONS_SET_13: (S_2) -> String = { _ -> "..." }

val OPTIONS_SET_14: (w_2) -> w_2 = { v -> v }
