/*
 * Suspending block that collects the pager Counter's interaction stream and hands each interaction
 * to an InteractionCollector, together with the launching scope, the flag and a shared Job holder.
 */
package games.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.compose.runtime.MutableState
import app.flow.InteractionCollector
import app.pager.Counter
import kotlin.jvm.internal.Ref

class LaunchDelegateJob(
    private val flag: MutableState<Boolean>,
    private val counter: Counter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A fresh empty holder is created on each invocation and passed only to the collector;
        // collect keeps this block suspended while the stream emits.
        val ref = Ref.ObjectRef<Job?>()
        counter.interactionSource.interactions.collect(
            InteractionCollector(ref, scope, this.flag, 6),
        )
    }
}
