/*
 * Runs one of many unrelated deferred computations chosen by an integer kind, casting the single
 * stored target to the type that kind expects. The kind is fixed at construction, and invoke may
 * then be called later or more than once; a cast fails with ClassCastException when the target
 * does not fit the kind. Several kinds read or write shared state on the target under its lock.
 * The last branch drives focus requests by searching the node tree below each requester node, with
 * requestFocusFrom handling delegate chains.
 */
package state

import androidx.compose.ui.geometry.isSpecified
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import app.event.EventPageKey
import app.event.EventPageLoader
import app.result.ErrorResult
import app.viewmodel.launchTask
import builtins.JvmBuiltInsHolder
import callbacks.DeferredCall
import codec.FieldDescriptor
import deserialization.LazyTypeRef
import focus.FocusRequester
import focus.FocusRequesterNode
import focus.FocusTargetNode
import focus.requestFocus
import frames.FrameClock
import frames.FrameDispatch
import items.Item
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.ModelClass
import nodes.DelegatingNode
import nodes.addLayoutChildren
import nodes.pop
import nullability.AnnotationSettings
import nullability.ReportLevel
import paging.PagedFlow
import popup.PopupHost
import reflection.ClassHandle
import reflection.PendingInitializer
import reflection.Property0
import reflection.Property0Getter
import reflection.Property1
import reflection.Property1Getter
import reflection.Property2
import reflection.Property2Getter
import reflection.TypeModel
import reflection.TypeParameterModel
import reflection.resolveCached
import refiner.DefaultRefiner
import saveable.SaveableHolder
import scopes.LazyScope
import screens.RefreshTask
import screens.RefreshViewModel
import serial.SerialField
import session.SessionHost
import session.StateStore
import session.StoreDefinitions
import snapshot.StateObserver
import text.BrushSpan
import ui.Node
import util.mapItem
import vectors.ObjectVector
import wifi.ConnectionStatus
import wifi.WifiQrCode

// Kind bit of nodes that can take focus
private const val FOCUS_TARGET_KIND = 0x400

/**
 * Deferred computations selected by [kind]; each one reads its inputs from [target].
 */
class LazyInvoker(val target: Any, val kind: Int) : () -> Any? {

    /**
     * Wraps a plain lambda: kind 7 calls the target as a function, so invoke returns the lambda's
     * result.
     */
    constructor(block: () -> Any?) : this(block, 7)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Builds a paged flow over the event source's repository; the repository is read once and
        // shared by the page loader and the deferred call.
        0 -> {
            val repository = (target as EventPagerViewModel).eventsSource.repository
            PagedFlow(EventPageLoader(repository, null), EventPageKey, DeferredCall(repository, 25))
        }
        1 -> resolveCached((target as ClassHandle).describe())
        // Kinds 2 to 4 wrap the property in a getter object of matching arity; each invoke creates
        // a new getter.
        2 -> Property0Getter(target as Property0)
        3 -> Property1Getter(target as Property1)
        4 -> Property2Getter(target as Property2)
        // Maps each upper bound of the parameter's descriptor to a type model, keeping their
        // order; no bounds gives an empty list.
        5 -> (target as TypeParameterModel).descriptor.upperBounds.map { TypeModel(it, null) }
        6 -> {
            val span = target as BrushSpan
            // Returns null while the size is unspecified or empty (zero or negative width or
            // height), so no shader is made for a zero-area span.
            if (span.size.value.isSpecified && !span.size.value.isEmpty()) {
                span.brush.createShader(span.size.value)
            } else {
                null
            }
        }
        7 -> (target as () -> Any?)()
        // Only reads the initialization value for its side effect; the caller gets Unit.
        8 -> {
            (target as SessionHost).initialization.value
            Unit
        }
        9 -> {
            val store = target as StateStore
            // The cache check and fill happen under one lock, so concurrent callers get the same
            // store: the first call creates it from the delegate, and later calls return the
            // cached one.
            synchronized(StateStore.lock) {
                StateStore.cachedStore
                    ?: StateStore.storeDelegate.getValue(store.context, StoreDefinitions.properties[0])
                        .also { StateStore.cachedStore = it }
            }
        }
        10 -> {
            val viewModel = target as RefreshViewModel
            // Starts a refresh task for the view model and returns Unit at once, without waiting
            // for the task.
            launchTask(viewModel, RefreshTask(viewModel, null))
            Unit
        }
        11 -> {
            val builtIns = target as JvmBuiltInsHolder
            val compute = builtIns.settingsComputation
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val settings = compute.invoke()
            // Clearing the computation after it runs means a second invoke on the same holder
            // throws the AssertionError above; if the computation throws, the field stays set.
            builtIns.settingsComputation = null
            settings
        }
        12 -> (target as LazyScope).compute(DefaultRefiner)
        13 -> {
            val holder = target as SaveableHolder
            // A null value throws IllegalArgumentException before the saver is called.
            val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
            holder.saver.save(holder, value)
        }
        14 -> {
            val typeRef = target as LazyTypeRef
            typeRef.context.resolve(typeRef.proto).toType()
        }
        15 -> {
            // Deliver pending change notifications until no further changes are queued
            do {
                // Each pass sends what is queued, then drainChanges is asked again; the loop
                // repeats as long as it reports more changes.
                val observer = target as StateObserver
                synchronized(observer.scopeMaps) {
                    // The sendingNotifications flag stops a nested entry from sending the same
                    // invalidations again; the finally block resets it even when a callback
                    // throws.
                    if (!observer.sendingNotifications) {
                        observer.sendingNotifications = true
                        try {
                            observer.scopeMaps.forEach { scopeMap ->
                                scopeMap.invalidated.forEach { scopeMap.onChanged(it) }
                                // Clearing after each scope map's walk means every invalidated
                                // scope is delivered once per pass.
                                scopeMap.invalidated.clear()
                            }
                        } finally {
                            observer.sendingNotifications = false
                        }
                    }
                }
            } while ((target as StateObserver).drainChanges())
            Unit
        }
        // Makes an all-null descriptor array with the same length as the field array.
        16 -> arrayOfNulls<FieldDescriptor>((target as Array<SerialField>).size)
        17 -> (target as ModelClass).lazyMembers.value
        18 -> mapItem(target as Item)
        19 -> {
            val popup = target as PopupHost
            // Returns true only if the anchor coordinates exist and are attached and the popup
            // content size is known.
            val coordinates = popup.anchorCoordinates
            (if (coordinates == null || !coordinates.isAttached) null else coordinates) != null &&
                popup.popupContentSize != null
        }
        20 -> {
            val clock = target as FrameClock
            // The clock is read before the lock is taken; elapsed is measured from the last frame
            // to this reading.
            val now = clock.nanoTime()
            // Ref holders carry the values computed inside the lock into the launched dispatch.
            val elapsed = Ref.LongRef()
            val frameInterval = Ref.LongRef()
            synchronized(clock.lock) {
                elapsed.element = now - clock.lastFrameNanos
                // Integer nanoseconds per frame: at 60 frames per second this is 1_000_000_000 /
                // 60 = 16_666_666.
                frameInterval.element = 1_000_000_000L / clock.framesPerSecond
            }
            // The dispatch runs asynchronously in the clock's scope; invoke returns Unit right
            // after launching it.
            clock.scope.launch(block = FrameDispatch(elapsed, frameInterval, clock, now, null))
            Unit
        }
        // Each invoke creates a new, independent job.
        21 -> Job()
        // Kinds 22 to 25 build message text from the target.
        22 -> "Connection status updated: ${target as ConnectionStatus}"
        23 -> {
            val code = target as WifiQrCode
            "Wi-Fi QR code scanned: [${code.ssid}:${code.security}]"
        }
        24 -> (target as ErrorResult).error.toString()
        25 -> "Config params updated: ${target as Boolean}"
        26 -> {
            val settings = target as AnnotationSettings
            // Lists the global level first, then an optional under-migration entry, then one entry
            // per specific level; for example, key k with a level described as d gives "@k:d".
            buildList {
                add(settings.globalLevel.description)
                val migrationLevel = settings.migrationLevel
                if (migrationLevel != null) {
                    add("under-migration:" + migrationLevel.description)
                }
                for ((key, level) in settings.specificLevels) {
                    add("@" + key + ":" + (level as ReportLevel).description)
                }
            }.toTypedArray()
        }
        27 -> (target as ViewModelStoreOwner).savedStateHandlesVM
        28 -> {
            (target as PendingInitializer).invoke()
            Unit
        }
        else -> {
            // Every other kind, including unknown ones, treats the target as a focus requester and
            // tries its requester nodes in order until one yields a node that takes focus.
            val requester = target as FocusRequester
            requester.prepare()
            val nodes = requester.requesterNodes
            // With no requester nodes this throws with hints instead of silently doing nothing.
            if (!nodes.isNotEmpty()) {
                throw IllegalStateException("\n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n")
            }
            val size = nodes.size
            if (size > 0) {
                val content = nodes.content
                var index = 0
                // Stops at the first focus target, on the node itself or below it, that takes focus
                do {
                    // Focus is offered first to the requester's own node and its delegates; the
                    // subtree below is searched only if that fails.
                    val root = ((content[index] as FocusRequesterNode) as Node).node
                    if (requestFocusFrom(root)) break
                    // The subtree walk needs an attached node, so an unattached root throws here.
                    if (!root.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    // Stack of branches for a depth-first walk; a root with no child pointer
                    // contributes its layout children instead.
                    val branches = ObjectVector(arrayOfNulls<Node>(16))
                    val firstChild = root.child
                    if (firstChild == null) {
                        addLayoutChildren(branches, root)
                    } else {
                        branches.add(firstChild)
                    }
                    var found = false
                    while (branches.isNotEmpty()) {
                        var branch: Node? = branches.removeAt(branches.size - 1) as Node
                        // When the aggregate kind set lacks the focus bit, the chain under this
                        // branch is not walked and its layout children are pushed instead.
                        if (branch.aggregateChildKindSet and FOCUS_TARGET_KIND == 0) {
                            addLayoutChildren(branches, branch)
                            continue
                        }
                        // Walks down the child chain to the first node with the focus bit and
                        // tries only that node; its result decides whether the search stops.
                        while (branch != null) {
                            if (branch.kindSet and FOCUS_TARGET_KIND != 0) {
                                found = requestFocusFrom(branch)
                                break
                            }
                            branch = branch.child
                        }
                        if (found) break
                    }
                    // Success ends both the branch loop and the requester loop, so later requester
                    // nodes are not tried.
                    if (found) break
                } while (++index < size)
            }
            Unit
        }
    }

    /** Offers focus to the focus targets reached from [start] through its delegates; true once one takes it. */
    private fun requestFocusFrom(start: Node): Boolean {
        // Depth-first search: current is the node being examined, and pending holds nodes set
        // aside when a node has several matching delegates.
        var current: Node? = start
        var pending: ObjectVector<Node>? = null
        while (current != null) {
            if (current is FocusTargetNode) {
                // A focus target is asked directly; if it declines, the search moves on to the
                // next pending node.
                if (requestFocus(current)) return true
            } else if (current.kindSet and FOCUS_TARGET_KIND != 0 && current is DelegatingNode) {
                var delegate = current.delegate
                var matches = 0
                while (delegate != null) {
                    if (delegate.kindSet and FOCUS_TARGET_KIND != 0) {
                        // The first matching delegate becomes current; when a second one appears,
                        // the first is moved to pending too, so every match is visited through the
                        // stack.
                        if (++matches == 1) {
                            current = delegate
                        } else {
                            if (pending == null) {
                                pending = ObjectVector(arrayOfNulls<Node>(16))
                            }
                            if (current != null) {
                                pending.add(current)
                                current = null
                            }
                            pending.add(delegate)
                        }
                    }
                    delegate = delegate.child
                }
                // Exactly one match continues straight into that delegate without using the stack;
                // zero matches falls through to the next pending node.
                if (matches == 1) continue
            }
            // Takes the next pending node; once current becomes null the loop ends and false is
            // returned, meaning no target took focus.
            current = pop(pending)
        }
        return false
    }
}
