/*
 * Executor that runs each command synchronously on the calling thread before returning.
 */
package androidx.work.impl

import java.util.concurrent.Executor

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()

    override fun toString() = "DirectExecutor"
}
