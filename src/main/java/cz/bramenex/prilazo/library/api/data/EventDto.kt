/*
 * Holds an event's numeric id, name, logo URL string and start Date.
 */
package cz.bramenex.prilazo.library.api.data

import java.util.Date

data class EventDto(
    val igdb_id: Long,
    val name: String,
    val logo_image_url: String,
    val start_time: Date
)
