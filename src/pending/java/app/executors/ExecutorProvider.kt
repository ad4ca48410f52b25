/*
 * Builds coroutine dispatchers from Firebase's qualified executors for component registration.
 * Each instance holds a fixed index. create() looks up the executor qualified by the matching
 * annotation in the container and wraps it with asCoroutineDispatcher. The companion holds four
 * ready instances, one for each index from 0 to 3.
 */
package app.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorProvider(val index: Int) : ComponentFactory<CoroutineDispatcher> {
    override fun create(q: ComponentContainer): CoroutineDispatcher {
        // Index 0 maps to Background, 1 to Lightweight and 2 to Blocking. Any other value,
        // negatives included, maps to UiThread.
        return when (index) {
            0 -> {
                val executor = q.get(
                    Qualified.qualified(
                        Background::class.java,
                        Executor::class.java
                    )
                )
                executor.asCoroutineDispatcher()
            }
            1 -> {
                val executor = q.get(
                    Qualified.qualified(
                        Lightweight::class.java,
                        Executor::class.java
                    )
                )
                executor.asCoroutineDispatcher()
            }
            2 -> {
                val executor = q.get(
                    Qualified.qualified(
                        Blocking::class.java,
                        Executor::class.java
                    )
                )
                executor.asCoroutineDispatcher()
            }
            else -> {
                val executor = q.get(
                    Qualified.qualified(
                        UiThread::class.java,
                        Executor::class.java
                    )
                )
                executor.asCoroutineDispatcher()
            }
        }
    }

    /**
     * By the mapping above, blockingExecutor yields the Background executor, ioExecutor the
     * Lightweight one, computeExecutor the Blocking one and mainExecutor the UiThread one.
     */
    companion object {
        @JvmField
        val blockingExecutor = ExecutorProvider(index = 0)
        @JvmField
        val ioExecutor = ExecutorProvider(index = 1)
        @JvmField
        val computeExecutor = ExecutorProvider(index = 2)
        @JvmField
        val mainExecutor = ExecutorProvider(index = 3)
    }
}
