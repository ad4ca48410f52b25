/*
 * Computes a value on first read and caches it, with no synchronization around the check or the
 * write.
 */
package app.common

import java.io.Serializable

/**
 * Lazy without concurrency safety (not thread-safe)
 */
class UnsafeLazy(initializer: () -> Any?) : Lazy<Any?>, Serializable {

    private var initializer: (() -> Any?)? = initializer

    private var cachedValue: Any? = UninitializedValue

    override fun isInitialized(): Boolean = cachedValue != UninitializedValue

    override val value: Any?
        get() {
            if (cachedValue == UninitializedValue) {
                // A throwing initializer leaves the sentinel in place, so the next read calls it
                // again.
                cachedValue = initializer!!()
                // Cleared after caching so whatever the initializer captured can be collected.
                initializer = null
            }
            return cachedValue
        }

    override fun toString() = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
