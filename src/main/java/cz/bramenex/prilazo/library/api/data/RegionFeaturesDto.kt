/*
 * Holds one region feature flag: whether the eshop is supported.
 */
package cz.bramenex.prilazo.library.api.data

data class RegionFeaturesDto(val supports_eshop: Boolean)
