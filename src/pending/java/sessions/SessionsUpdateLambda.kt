/*
 * When invoked, runs the repository store's execute with an ActionHandler built from the
 * repository and 18.
 */
package sessions

import app.onboarding.ActionHandler
import kotlinx.coroutines.CoroutineScope

internal class SessionsUpdateLambda(private val repository: SessionsRepository) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.getStore().execute(ActionHandler(repository, 18))
    }
}
