package screen

/** Keeps the splash screen up until the activity has set up what the first frame needs. */
class ScreenState {
    @Volatile
    var isLoading = true
        private set

    fun initialize() {
        isLoading = false
    }
}
