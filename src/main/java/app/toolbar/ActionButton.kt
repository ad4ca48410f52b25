package app.toolbar

/**
 * The toolbar's navigation button (back): only its click action.
 */
class ActionButton {
    val onClick: () -> Unit

    constructor(onClick: () -> Unit) {
        this.onClick = onClick
    }

    @Suppress("UNCHECKED_CAST")
    constructor(value: Any?) {
        onClick = value as? () -> Unit ?: {}
    }
}
