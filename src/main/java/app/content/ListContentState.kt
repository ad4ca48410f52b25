package app.content

/**
 * A games list loaded from games/{label}/{slug}, e.g. a genre or a game mode.
 */
abstract class ListContentState(val label: Any?) {
    abstract val slug: String

    fun path(): String = slug
}
