/*
 * Wraps a genre and a toggle callback as a no-argument function: for every value of `kind`,
 * invoking it calls `onToggle` with the stored genre.
 */
package app.ui.slider

import app.games3.GenreInfo

class GenreClickLambda(
    private val onToggle: (GenreInfo) -> Unit,
    private val genre: GenreInfo,
    private val kind: Int
) : Function0<Unit> {
    override operator fun invoke() {
        when (kind) {
            0 -> onToggle(genre)
            1 -> onToggle(genre)
            else -> onToggle(genre)
        }
    }
}
