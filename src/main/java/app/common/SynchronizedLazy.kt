/*
 * Computes a value on first read and caches it, using double-checked locking so later reads skip
 * the lock and only one thread initializes at a time.
 */
package app.common

import java.io.Serializable

/**
 * Lazy with concurrency safety (thread-safe)
 */
class SynchronizedLazy(initializer: () -> Any?) : Lazy<Any?>, Serializable {

    private var initializer: (() -> Any?)? = initializer

    /**
     * Volatile so a value written inside the lock is seen by the unlocked first check in the
     * getter.
     */
    @Volatile
    private var cachedValue: Any? = UninitializedValue

    /**
     * The instance itself is the monitor, so outside code that synchronizes on this object also
     * blocks initialization.
     */
    private val lock: Any = this

    override fun isInitialized(): Boolean = cachedValue != UninitializedValue

    override val value: Any?
        get() {
            val cachedValue = this.cachedValue
            if (cachedValue != UninitializedValue) {
                return cachedValue
            }
            return synchronized(lock) {
                var cachedValue = this.cachedValue
                // Checked again under the lock because another thread may have cached the value
                // between the first check and getting the lock.
                if (cachedValue == UninitializedValue) {
                    // If the initializer throws, nothing is cached and the initializer is kept, so
                    // the next read retries.
                    cachedValue = initializer!!()
                    this.cachedValue = cachedValue
                    this.initializer = null
                }
                cachedValue
            }
        }

    override fun toString() = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
