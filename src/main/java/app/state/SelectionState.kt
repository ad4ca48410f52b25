package app.state

/** The position of the item last tapped in a list. */
data class SelectionState(val index: Int)
