/*
 * Holds an e-shop country string and a map from Long keys to link strings.
 */
package cz.bramenex.prilazo.library.remoteconfig.model

data class AmazonLinks(
    val eshopCountry: String,
    val links: Map<Long, String>,
)
