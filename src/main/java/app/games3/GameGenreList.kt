/*
 * List content tagged "genre" whose slug is copied from the genre when constructed.
 */
package app.games3

import lists.ListContentState

data class GameGenreList(val genre: GenreInfo) : ListContentState("genre") {
    override val slug: String = genre.slug
}
