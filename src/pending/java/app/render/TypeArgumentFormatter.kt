/*
 * Formats one value for the renderer according to caseId. For case 0, a P_2 becomes "*" when c()
 * is true; otherwise it becomes renderer.Y of b(), prefixed by f_2.u of a() and a space unless a()
 * is 1. Case 1 passes a ue.g_2 to renderer.B, and any other id renders a w_2 through Y.
 */
package app.render

import A0.f_2
import Ge.P_2
import Ge.w_2
import app.render.g_2

/**
 * An argument of the wrong type for the chosen case throws ClassCastException.
 */
class TypeArgumentFormatter(private val renderer: g_2, private val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                val p = p1 as P_2
                if (p.c()) {
                    "*"
                } else {
                    val w = p.b()
                    val s1 = renderer.Y(w)
                    if (p.a() == 1) {
                        s1
                    } else {
                        f_2.u(p.a()) + " " + s1
                    }
                }
            }
            1 -> {
                val g = p1 as ue.g_2
                renderer.B(g)
            }
            else -> {
        val w = p1 as w_2
        renderer.Y(w)
    }
}
    }
}
