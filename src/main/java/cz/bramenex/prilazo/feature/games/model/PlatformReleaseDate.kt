/*
 * Pairs a possibly missing release date with a nullable platform number.
 */
package cz.bramenex.prilazo.feature.games.model

data class PlatformReleaseDate(
    val releaseDate: ReleaseDate?,
    val platform: Int?
)
