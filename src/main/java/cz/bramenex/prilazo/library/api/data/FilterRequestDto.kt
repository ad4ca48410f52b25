/*
 * Wraps one FilterDto, nesting the criteria under a filter property.
 */
package cz.bramenex.prilazo.library.api.data

data class FilterRequestDto(
    val filter: FilterDto
)
