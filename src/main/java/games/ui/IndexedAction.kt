/*
 * Binds a fixed index to an Int callback so the pair can be passed around as a no-argument action.
 */
package games.ui

class IndexedAction(val callback: (Int) -> Unit, val index: Int, val kind: Int) : () -> Unit {
    override fun invoke() {
        val integer = index
        callback.invoke(integer)
    }
}
