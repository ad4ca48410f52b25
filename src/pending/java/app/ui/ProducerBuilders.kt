package app.ui

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs [block] in the current thread and returns its final state,
 * or [COROUTINE_SUSPENDED] if it suspended or still waits for its children.
 */
fun <T> Ze.q_2<T>.runUndispatchedOrReturn(receiver: Ze.q_2<T>, block: suspend Ze.q_2<T>.() -> T): Any? {
    val result = try {
        // The block starts on the current thread with no dispatch.
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A thrown exception is kept as a value so it goes through the same state handling and is
        // rethrown below.
        Ue.t_2(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = X(result)
    // This state is also reported to the caller as COROUTINE_SUSPENDED.
    if (state === Ue.B_2.e) return COROUTINE_SUSPENDED
    if (state is Ue.t_2) throw state.a
    return Ue.B_2.F(state)
}
