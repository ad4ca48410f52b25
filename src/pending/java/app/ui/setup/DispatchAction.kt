/*
 * Runs one of seven small actions chosen by kind, using next, statement and queryState as each
 * branch needs. The three constructors differ only in argument order, and the first one always
 * sets kind 1. Kind 1 returns a list and kind 5 returns true; every other kind returns Unit. The
 * casts in each branch require the stored values to have the types that branch reads.
 */
package app.ui.setup

import C0.e0_2
import C0.f0_2
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import com.google.android.gms.internal.measurement.J1_2
import kotlinx.coroutines.launch

class DispatchAction : () -> Any {
    val kind: Int
    val next: Any?
    val queryState: Boolean
    val statement: Any?

    constructor(next: Ce.r_2, queryState: Boolean, statement: ke.G_2) {
        this.kind = 1
        this.next = next
        this.queryState = queryState
        this.statement = statement
    }

    constructor(next: Any?, statement: Any?, queryState: Boolean, kind: Int) {
        this.kind = kind
        this.next = next
        this.statement = statement
        this.queryState = queryState
    }

    constructor(queryState: Boolean, next: Any?, statement: Any?, kind: Int) {
        this.kind = kind
        this.queryState = queryState
        this.next = next
        this.statement = statement
    }

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The launch runs only when queryState is set and the anchor state's c function
                // returns true for f0_2.Closed. In any other case nothing is started.
                if (queryState) {
                    val drawer = next as e0_2
                    if (drawer.a.c.invoke(f0_2.Closed) as Boolean) {
                        (statement as Ze.c_2).launch(block = AwaitClosedState(drawer))
                    }
                }
                return Unit
            }
            1 -> {
                val resolver = next as Ce.r_2
                // When resolver.a returns null, the result is an empty list, never null. Otherwise
                // queryState picks the B lookup or the l lookup, and the result is copied into a
                // new list with toList.
                val classId = resolver.a(resolver.a.c as Rd.j_2)
                val list: List<Any?>? = if (classId != null) {
                    val components = resolver.a
                    val argument = statement as ke.G_2
                    if (queryState) {
                        ((components.a as Ce.i).e.B(classId, argument) as Iterable<*>).toList()
                    } else {
                        ((components.a as Ce.i).e.l(classId, argument) as Iterable<*>).toList()
                    }
                } else {
                    null
                }
                return list ?: emptyList<Any?>()
            }
            2 -> {
                // queryState decides which of the two stored functions runs, and the other one is
                // not called.
                if (queryState) {
                    (next as Function0<*>).invoke()
                } else {
                    (statement as Function0<*>).invoke()
                }
                return Unit
            }
            3 -> {
                val window = next as Window
                val view = statement as View
                val controller = p.R0_2(view)
                // The controller wrapper depends on the API level: u2.m0_2 from 35, u2.l0_2 from
                // 30 to 34, and u2.k0_2 below 30. On API 33, for example, u2.l0_2 is used.
                // queryState is then passed to its d method.
                val sdk = Build.VERSION.SDK_INT
                (if (sdk >= 35) u2.m0_2(window, controller)
                else if (sdk >= 30) u2.l0_2(window, controller)
                else u2.k0_2(window, controller)).d(queryState)
                return Unit
            }
            4 -> {
                if (queryState) {
                    val registry = next as D4.f_2
                    val key = statement as String
                    (registry.d as r.f_2).c(key)
                }
                return Unit
            }
            5 -> {
                val manager = next as x0.M_2
                // If manager.b() is false, statement's b runs. If it is true and queryState is
                // false, the node's b runs, but only when the node is not null. The branch returns
                // true in every case.
                if (!manager.b()) {
                    (statement as a1.o_2).b()
                } else if (!queryState) {
                    val node = manager.c
                    if (node != null) {
                        (node as v1.g0_2).b()
                    }
                }
                return true
            }
            else -> {
                // When queryState is false, the retry message is logged only if the Paging tag
                // allows level 3, the debug level. After that, J0 receives Unit, but only when
                // retry.c is present.
                if (queryState) {
                    (next as Function0<*>).invoke()
                } else {
                    val retry = (statement as q4.c_2).b
                    if (Build.ID != null && Log.isLoggable("Paging", 3)) {
                        Log.d("Paging", "Retry signal received", null)
                    }
                    val signal = retry.c
                    if (signal != null) {
                        (signal.X as J1_2).J0(Unit)
                    }
                }
                return Unit
            }
        }
    }
}
