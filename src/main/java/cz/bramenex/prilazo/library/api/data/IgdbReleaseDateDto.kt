/*
 * Holds one release-date entry: a nullable timestamp and three integer codes.
 */
package cz.bramenex.prilazo.library.api.data

data class IgdbReleaseDateDto(val date: Long?, val category: Int, val platform: Int, val region: Int)
