package app.navigation

/** The top bar's navigation button: back, or close; only its click action. */
sealed class Navigation(val onClick: () -> Unit) {
    class ActionButton(onClick: () -> Unit) : Navigation(onClick)
    class Close(onClick: () -> Unit) : Navigation(onClick)
}
