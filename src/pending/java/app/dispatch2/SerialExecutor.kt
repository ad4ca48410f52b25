/*
 * Runs submitted tasks in one of two ways, chosen by the constructor and recorded in kind. In
 * kinds 0, 2 and 3, tasks wait in a FIFO queue and at most one is handed to the delegate at a
 * time. In kind 1, each task goes straight to the delegate, and a rejection is routed to
 * cancellation or a failure handler. In kind 0, each task is wrapped so that scheduleNext runs
 * when it ends, which moves the queue forward. The active field is non-null while a queued task is
 * in flight.
 */
package app.dispatch2

import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

import app.executors.BackingExecutor
import app.jobs.JobContext
import app.jobs.control.CancellableTask
import app.jobs.state.FailureHandler
import app.jobs.state.TaskJob
import app.sequence.SequencedTask
import app.tasks.DeferredTask

class SerialExecutor : Executor {
    /**
     * Set once per constructor. Kinds 0, 2 and 3 queue tasks for an Executor, an ExecutorService
     * and a BackingExecutor. Kind 1 forwards tasks directly. Every when below switches on this
     * value.
     */
    @JvmField
    val kind: Int

    // Queue lock; for kind 1 the failure handler.
    @JvmField
    val lock: Any?

    // Pending task queue; for kind 1 the job context.
    @JvmField
    val tasks: Any?

    @JvmField
    val delegate: Executor

    // Task currently running; for kind 1 the task to cancel.
    @JvmField
    var active: Any? = null

    // kind 1: forwards directly and reports rejected tasks
    constructor(executor: Executor, context: JobContext?, task: CancellableTask?, handler: FailureHandler?) {
        kind = 1
        delegate = executor
        tasks = context
        active = task
        lock = handler
    }

    // kind 0: runs tasks one at a time on a plain Executor
    constructor(executor: Executor) {
        kind = 0
        delegate = executor
        tasks = ArrayDeque<Runnable>()
        lock = Any()
    }

    // kind 2: runs tasks one at a time on an ExecutorService
    constructor(service: ExecutorService) {
        kind = 2
        delegate = service
        tasks = ArrayDeque<Runnable>()
        lock = Any()
    }

    // kind 3: runs tasks one at a time on a BackingExecutor
    constructor(executor: BackingExecutor) {
        kind = 3
        lock = Any()
        tasks = ArrayDeque<Runnable>()
        delegate = executor
    }

    /**
     * Moves the queue head into active and passes it to the delegate. An empty queue leaves active
     * null, and the next execute call then restarts the chain. In kind 0 the wrapper's finally
     * block calls this after each task.
     */
    fun scheduleNext() {
        when (kind) {
            0 -> synchronized(lock!!) {
                val next = (tasks as ArrayDeque<Runnable>).poll()
                active = next
                if (next != null) {
                    delegate.execute(next)
                }
            }
            // This branch takes no lock itself. When execute calls it, execute's
            // synchronized(lock) block is already held.
            2 -> {
                val next = (tasks as ArrayDeque<Runnable>).poll()
                active = next
                if (next != null) {
                    (delegate as ExecutorService).execute(next)
                }
            }
            else -> synchronized(lock!!) {
                val next = (tasks as ArrayDeque<Runnable>).poll()
                active = next
                if (next != null) {
                    (delegate as BackingExecutor).execute(next)
                }
            }
        }
    }

    override fun execute(runnable: Runnable) {
        when (kind) {
            0 -> synchronized(lock!!) {
                (tasks as ArrayDeque<Runnable>).offer(TaskRunnable(runnable, 0, this))
                // Only a submission made while nothing is active starts the chain. For example,
                // three calls made while idle: the first is polled and run at once, and the other
                // two stay queued until scheduleNext runs again.
                if ((active as Runnable?) == null) {
                    scheduleNext()
                }
            }
            1 -> {
                val executor = delegate
                try {
                    executor.execute(runnable)
                } catch (throwable: RuntimeException) {
                    // If the job is already cancelled, a rejected task cancels the stored task.
                    // Otherwise the handler receives the exception. In both cases the exception is
                    // rethrown to the caller.
                    if (((tasks as JobContext).job as TaskJob).isCancelled()) {
                        (active as CancellableTask).cancel()
                    } else {
                        (lock as FailureHandler).handle(throwable)
                    }
                    throw throwable
                }
            }
            2 -> synchronized(lock!!) {
                (tasks as ArrayDeque<Runnable>).add(DeferredTask(this, 14, runnable))
                if ((active as Runnable?) == null) {
                    scheduleNext()
                }
            }
            else -> synchronized(lock!!) {
                (tasks as ArrayDeque<Runnable>).add(SequencedTask(this, 20, runnable))
                if ((active as Runnable?) == null) {
                    scheduleNext()
                }
            }
        }
    }
}
