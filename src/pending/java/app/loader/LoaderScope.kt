/*
 * Wraps a LoaderState and exposes its fields as holders built through d_2, then keeps them in step
 * with coroutines while the object is in use. Calls to c and b are reference counted. The first c
 * creates a scope on the main dispatcher, launches the sync jobs and a snapshot collector, and
 * binds that scope to the state. The b that brings the count back to zero unbinds the scope and
 * cancels it, and a does the same as b. Construction also moves the state's lifecycle observer
 * onto the given lifecycle.
 */
package app.loader

import J0.U_2
import J0.d_2
import J0.z0_2
import app.event.LoaderListener
import app.host.Container
import app.state.LoaderState
import app.ui.Shapes
import app.ui.content.ActionDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LoaderScope(
    private val parent: Container,
    private val lifecycle: Shapes
) : z0_2 {
    /**
     * Non-null only while refCount is above zero.
     */
    private var scope: CoroutineScope? = null
    /**
     * The number of c calls not yet matched by a b or a call.
     */
    private var refCount = 0
    val loaderState = LoaderState(
        parent.context,
        ActionDispatcher(7),
        LoaderListener(this, 6),
        LoaderCallback(this, 0),
        LoaderCallback(this, 1)
    )
    private val context = parent.context
    val labelHolder = d_2.N(loaderState.stateSource.label, U_2.v0)
    val hostHolder = d_2.N(loaderState.stateSource.host, U_2.v0)
    val valueHolder = d_2.N(loaderState.value, U_2.v0)
    val flagHolder = d_2.M(loaderState.flag)
    val countHolder = d_2.N(loaderState.count, U_2.v0)
    val extraHolder = d_2.N(loaderState.extra, U_2.v0)
    val stateHolder = d_2.N(loaderState.state, U_2.v0)
    /**
     * Starts at false rather than being read from loaderState.
     */
    val activeHolder = d_2.N(false, U_2.v0)
    val optionHolder = d_2.N(loaderState.option, U_2.v0)
    val mapHolder = run {
        val bindings = loaderState.bindings
        val map = bindings.mapValues { (_, point) ->
            val packedValue = point.packedValue
            // The high 32 bits hold the first coordinate, the low 32 bits the second.
            S1.h_2(r7.q_2.a((packedValue shr 32).toInt(), (packedValue and 4294967295L).toInt()))
        }
        d_2.N(map, U_2.v0)
    }
    val boundsHolder = d_2.N(loaderState.bounds, U_2.v0)
    val levelHolder = d_2.M(loaderState.level)
    val setupDataHolder = run {
        val data = loaderState.setupData
        d_2.N(S1.i(data.left, data.top, data.right, data.bottom), U_2.v0)
    }
    val leadingHolder = d_2.N(loaderState.leading, U_2.v0)
    val trailingHolder = d_2.N(loaderState.trailing, U_2.v0)

    init {
        // Moves the state's lifecycle observer from the previous lifecycle to the new one.
        val newLifecycle = lifecycle
        val state = loaderState
        if (state.lifecycle != newLifecycle) {
            val old = state.lifecycle
            old?.removeObserver(state.lifecycleObserver)
            state.lifecycle = newLifecycle
            // The observer is added only when the state already has a target; otherwise only the
            // lifecycle reference changes.
            if (state.target != null && newLifecycle != null) {
                newLifecycle.addObserver(state.lifecycleObserver)
            }
        }
    }

    override fun b() {
        val currentCount = refCount
        // An unmatched b is ignored, so the count never goes negative.
        if (currentCount <= 0) return
        val newCount = currentCount - 1
        refCount = newCount
        if (newCount != 0) return
        val s = scope ?: return
        // The state is unbound first, then the scope is cancelled and cleared, so the next c
        // starts a fresh scope.
        loaderState.bindScope(null)
        val disposalException = CancellationException("onForgotten", null)
        s.cancel(disposalException)
        scope = null
    }

    override fun c() {
        val currentCount = refCount + 1
        refCount = currentCount
        // Only the step from 0 to 1 creates a scope; for example, c, c, b leaves the jobs running
        // with a count of 1.
        if (currentCount != 1) return
        val childScope = CoroutineScope(Dispatchers.Main)
        scope = childScope
        childScope.launch(block = LabelSyncJob(this))
        childScope.launch(block = HostSyncJob(this))
        childScope.launch(block = ValueSyncJob(this))
        childScope.launch(block = FlagSyncJob(this))
        childScope.launch(block = CountSyncJob(this))
        childScope.launch(block = ExtraSyncJob(this))
        childScope.launch(block = StateSyncJob(this))
        childScope.launch(block = MapSyncJob(this))
        childScope.launch {
            d_2.W(LoaderSnapshotSource(this@LoaderScope, 8))
                .c(LoaderSnapshotCollector(this@LoaderScope, 8))
        }
        // The state is bound to the scope only after every job has been launched.
        loaderState.bindScope(childScope)
    }

    /**
     * Releases one reference exactly as b does.
     */
    override fun a() {
        b()
    }
}
