/*
 * Pairs one release date with the platform entries that share it; either may be null.
 */
package game.detail

import cz.bramenex.prilazo.feature.games.model.PlatformReleaseDate
import cz.bramenex.prilazo.feature.games.model.ReleaseDate

data class ReleaseDateState(
    val releaseDate: ReleaseDate?,
    val platforms: List<PlatformReleaseDate>?,
)
