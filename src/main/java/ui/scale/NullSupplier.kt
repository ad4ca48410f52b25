/*
 * A single stateless function object that returns null every time it is called.
 */
package ui.scale

object NullSupplier : () -> Any? {
    override fun invoke(): Any? = null
}
