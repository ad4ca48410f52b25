/*
 * Builds a click state from the receiver's configuration and runs one PointerCheckCoroutine
 * through I6_2.b, as a two-state suspend lambda. Label 0 reads the receiver from scope, creates
 * the gesture and starts the call. Label 1 is reached only when that call suspended and later
 * resumes, and it ends with Unit.
 */
package app.flow.transform

import app.util.I6_2
import app.util.d7_2

/**
 * Repeats [PointerCheckCoroutine] for every gesture, sharing one click state built
 * from the node's configuration.
 */
class ObserveCoroutine(
    @JvmField val selectionObserver: H9.c_2,
    @JvmField val dragObserver: x0.V_2,
    completion: sd.d_2?
) : ud.i(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * State-machine position: 0 before the first run, 1 after the hand-off to I6_2.b; any other
     * value reaches the IllegalStateException branch.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    override fun invokeSuspend(p1: Any?): Any? {
        val suspended = td.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                d7_2.c(p1)
                val receiver = scope as o1.B_2
                val configuration = u1.g_2.v(receiver).J0_3
                val clickState = A4.s_2(configuration)
                val gesture = PointerCheckCoroutine(selectionObserver, clickState, dragObserver, null)
                label = 1
                // label is set to 1 before this call, so a resume after suspension lands in branch
                // 1.
                if (I6_2.b(receiver, gesture, this) === suspended) {
                    return suspended
                }
            }

            1 -> {
                d7_2.c(p1)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(o1: Any?, o2: sd.d_2): sd.d_2 {
        val coroutine = ObserveCoroutine(selectionObserver, dragObserver, o2)
        // scope keeps the first argument of invoke; state 0 casts it to o1.B_2 and reads its
        // configuration.
        coroutine.scope = o1
        return coroutine
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1, p2 as sd.d_2) as ObserveCoroutine).invokeSuspend(Unit)
    }
}
