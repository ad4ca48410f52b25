/*
 * Fetches console data and stores it in the repository, returning the API result.
 */
package nintendo

import app.result.ApiResult
import nintendodata.ConsoleData

class NintendoSync(
    private val repository: NintendoRepository,
    private val api: NintendoApi,
) {

    suspend fun refresh(): ApiResult<*> {
        val result = api.fetchNintendoData()
        // A null payload returns early and leaves the repository untouched.
        val data = result.data as ConsoleData? ?: return result
        repository.setNintendoData(data)
        return result
    }
}
