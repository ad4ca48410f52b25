/*
 * Reports availability as whether fetchNintendoData returns a SuccessResult, and discards the
 * data.
 */
package nintendo

import app.result.SuccessResult

class NintendoAvailability(
    private val api: NintendoApi,
) {

    suspend fun isDataAvailable(): Boolean {
        return api.fetchNintendoData() is SuccessResult
    }
}
