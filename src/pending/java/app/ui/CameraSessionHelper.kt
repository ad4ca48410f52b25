/*
 * Runs a camera session around a Compose composition in the caller's scope. openSession builds a
 * recomposer whose context joins the scope's context, the job from source and the session state.
 * It launches the composition and a starter coroutine, waits for a shared flag to turn true, then
 * opens the camera. Its finally block undoes this setup. createStateCallback turns a callback list
 * into one callback.
 */
package app.ui

import android.content.Context
import android.hardware.camera2.CameraDevice
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import callback.SessionCallback
import core.CameraOpener
import core.RootNode
import handler.JobCompletionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import node.NodeApplier
import session.CompositionBlock
import session.SessionConfig
import session.SessionContext
import session.SessionLaunchBlock
import session.SessionScope
import session.SessionStarter
import session.SessionState

object CameraSessionHelper {

    @Suppress("LongParameterList")
    suspend fun openSession(
        scope: SessionScope,
        context: Context,
        opener: CameraOpener,
        config: SessionConfig,
        source: () -> Job,
    ) {
        val sessionContext = SessionContext(scope)
        val session = scope.launch(block = SessionLaunchBlock(2, null))
        val root = RootNode(50)
        // Starts false, so the wait below suspends until a holder of this flow sets it true; here
        // only SessionStarter receives it.
        val iterator = MutableStateFlow(false)
        val state = SessionState(scope, opener, context)
        val openTimeout = source()
        scope.coroutineContext[Job]?.invokeOnCompletion(JobCompletionHandler(openTimeout, 9))
        val recomposer = Recomposer(scope.coroutineContext + openTimeout + state)
        val composition = Composition(NodeApplier(root), recomposer)

        try {
            scope.launch(sessionContext, block = CompositionBlock(composition, opener, context, recomposer, scope, null))
            scope.launch(block = SessionStarter(recomposer, opener, iterator, context, root, scope, config, null))
            // Wait until the starter reports that the session is ready.
            iterator.first { it }
            opener.open(context, SessionCallback(scope, config, sessionContext, 6))
        } finally {
            // Runs even when the wait is cancelled or open throws, so the composition, context,
            // launched job and recomposer are not left running.
            composition.dispose()
            sessionContext.release()
            session.cancel()
            recomposer.cancel()
        }
    }

    /**
     * An empty list yields a w.D_2, a single entry is returned as is, and two or more are wrapped
     * together in w.C_2.
     */
    fun createStateCallback(list: ArrayList<CameraDevice.StateCallback>): CameraDevice.StateCallback = if (list.isEmpty()) w.D_2() else if (list.size == 1) list[0] else w.C_2(list)
}
