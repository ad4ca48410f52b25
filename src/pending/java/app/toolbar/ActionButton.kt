package app.toolbar

import app.ui.compose.Shapes

/**
 * Forwards either constructor argument to Shapes and adds no state.
 */
class ActionButton : Shapes {
    constructor(onClick: () -> Unit) : super(onClick)

    constructor(value: Any?) : super(value)
}
