package app.common

import java.io.Serializable

/**
 * Lazy without concurrency safety (not thread-safe)
 */
class UnsafeLazy : Lazy<Any?>, Serializable {

    private var initializer: (() -> Any?)? = null

    private var cachedValue: Any? = null

    override val isInitialized: Boolean
        get() = cachedValue != UninitializedValue

    override val value: Any?
        get() {
            if (cachedValue == UninitializedValue) {
                cachedValue = initializer!!()
                initializer = null
            }
            return cachedValue
        }

    /**
     * value is read only when isInitialized, so toString never triggers initialization.
     */
    override fun toString() = if (isInitialized) value.toString() else "Lazy value not initialized yet."
}
