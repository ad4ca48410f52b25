/*
 * Runs one pass of a suspend lambda over an o1.z_2 receiver. It first obtains an event from
 * Q9.c_2.e, then routes it to Q9.c_2.f with the selection observer and shared click state, to
 * Q9.c_2.g with the drag observer, or to neither. ObserveCoroutine creates it and supplies the
 * click state. label records which of the three calls a suspension happened in, and scope carries
 * the receiver across the first suspension.
 */
package app.flow.transform

import app.util.d7_2

/**
 * Handles one gesture: waits for the first pointer event, then hands it to the
 * selection observer or to the drag observer.
 */
class PointerCheckCoroutine(
    @JvmField val selectionObserver: H9.c_2,
    @JvmField val clickState: A4.s_2,
    @JvmField val dragObserver: x0.V_2,
    completion: sd.d_2?
) : ud.h_2(completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    override fun invokeSuspend(p1: Any?): Any? {
        val suspended = td.a_2.COROUTINE_SUSPENDED
        var result = p1
        val pointerScope: o1.z_2
        when (label) {
            0 -> {
                d7_2.c(result)
                pointerScope = scope as o1.z_2
                // Stored back so that branch 1 can recover the same receiver after a suspension at
                // label 1.
                scope = pointerScope
                label = 1
                result = Q9.c_2.e(pointerScope, this)
                if (result === suspended) {
                    return suspended
                }
            }

            1 -> {
                pointerScope = scope as o1.z_2
                d7_2.c(result)
            }

            // States 2 and 3 mean a handler call suspended; when it resumes, this pass ends with
            // Unit.
            2, 3 -> {
                d7_2.c(result)
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val event = result as o1.g_2
        // Button bits 0x21 pressed: only taken when no change of the event is consumed yet.
        if (Q9.c_2.h(event) && (event.c and 0x21) != 0) {
            val changes = event.a as List<*>
            val size = changes.size
            var index = 0
            while (true) {
                if (index >= size) {
                    // scope is cleared before the handler runs because states 2 and 3 never read
                    // it.
                    scope = null
                    label = 2
                    if (Q9.c_2.f(pointerScope, selectionObserver, clickState, event, this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                if ((changes[index] as o1.p_2).b()) {
                    break
                }
                index++
            }
        }
        // Also reached after the loop breaks; the drag handler is called here only when Q9.c_2.h
        // is false.
        if (!Q9.c_2.h(event)) {
            scope = null
            label = 3
            if (Q9.c_2.g(pointerScope, dragObserver, event, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    override fun create(o1: Any?, o2: sd.d_2): sd.d_2 {
        val coroutine = PointerCheckCoroutine(selectionObserver, clickState, dragObserver, o2)
        coroutine.scope = o1
        return coroutine
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1, p2 as sd.d_2) as PointerCheckCoroutine).invokeSuspend(Unit)
    }
}
