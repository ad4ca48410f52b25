/*
 * Wraps one bound screen action as a no-argument callback: the kind value fixed at construction
 * picks the branch invoke runs, and the bound receiver is cast to the type that branch expects.
 * Most branches act on the QR scan, gallery, game detail and profile view models by logging an
 * analytics event, replacing immutable state through copy, launching a coroutine, or firing a
 * one-shot trigger or navigation event. Kind 10 instead drains a FocusInvalidationManager's three
 * pending node sets in a fixed order: properties nodes first, then event nodes, then target nodes.
 * Each later pass reads what the earlier ones collected.
 */
package app.ui.actions

import app.analytics.AnalyticsTracker
import channel.EventChannel
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import app.ui.ErrorLogger
import focus.FocusEventNode
import focus.FocusInvalidationManager
import focus.FocusPropertiesNode
import focus.FocusState
import focus.FocusTargetNode
import focus.FocusTransactions
import gallery.state.GalleryFilesState
import gallery.state.GalleryPresenter
import gallery.state.GalleryScreenHost
import gallery.LoadGalleryCoroutine
import game.detail.GameDetailState
import game.detail.GameDetailViewModel
import game.detail.RefreshGameCoroutine
import game.detail.ShowLimitOrFavoritesDialogCoroutine
import java.time.Instant
import kotlin.jvm.internal.j_2
import modifier.ModifierNode
import navigation.ActionType
import navigation.GamesNavEvent
import node.DelegatingModifierNode
import node.NodeChainUtils
import overlay.OverlayController
import permission.PermissionStatus
import profile.ProfileViewModel
import reviews.GameReviewsStore
import app.scan.PermissionCheckSuspend
import app.scan.ScanErrorType
import scan.ScanQrHost
import app.scan.ScanQrViewModel
import app.scan.ScanScreenState
import app.scan.WifiConnectSuspend
import session.SessionStore
import vector.MutableVector
import viewmodel.BaseViewModel

/**
 * Only kind is kept as a property, and it selects the branch in invoke. The other arguments go
 * straight to the superclass constructor, in a different order from this parameter list (flags
 * moves to second place and boundReceiver to fourth), so a new call site must keep the declared
 * order here.
 */
class ScreenActionInvoker(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : j_2(arity, flags, owner, boundReceiver, name, signature), Function0<Unit> {

    /**
     * The kind value picks the branch, and each branch casts receiver to its own type, so a
     * receiver of the wrong type fails with a ClassCastException before any work is done. Any kind
     * not listed falls through to the final else branch, which treats the receiver as a
     * ProfileViewModel.
     */
    override fun invoke(): Unit {
        // Kind 10 uses this as the fallback state for event nodes, and kind 11 compares against
        // it.
        val inactive = FocusState.Inactive
        when (kind) {
            0 -> {
                val receiver = this.receiver as ScanQrViewModel
                // The permission check runs as a coroutine launched on the view model, so invoke
                // returns before the check has finished.
                BaseViewModel.launch(receiver, PermissionCheckSuspend(receiver, null))
            }
            1 -> {
                val receiver = this.receiver as ScanQrViewModel
                // The permission state is refreshed first so that the status read on the next line
                // is current rather than left over from an earlier check.
                receiver.updatePermissionState()
                // A Denied status asks for the permission again, and a PermanentlyDenied status
                // sends the user to app settings. Any other status, Granted included, does nothing
                // here.
                when ((receiver.state as ScanScreenState).permissionStatus) {
                    PermissionStatus.Denied -> receiver.requestPermission.trigger()
                    PermissionStatus.PermanentlyDenied -> receiver.openAppSettings.trigger()
                    else -> {}
                }
            }
            2 -> {
                val receiver = this.receiver as ScanQrViewModel
                receiver.checkWifi()
                // This covers the user coming back with the camera permission granted while the
                // screen still shows the permission error. The error is cleared before the scanner
                // trigger fires, so the scanner does not start under a stale error. The permission
                // state is refreshed afterwards in every case.
                if ((receiver.state as ScanScreenState).error == ScanErrorType.PERMISSION_NOT_GRANTED &&
                    receiver.cameraPermission.status() == PermissionStatus.Granted
                ) {
                    receiver.updateState((receiver.state as ScanScreenState).copy(error = null))
                    receiver.startScanner.trigger()
                }
                receiver.updatePermissionState()
            }
            3 -> (this.receiver as ScanQrViewModel).navigateBack.trigger()
            4 -> {
                val receiver = this.receiver as ScanQrViewModel
                // Only the manual-connect flag is turned off, and every other field is carried
                // over by copy.
                receiver.updateState((receiver.state as ScanScreenState).copy(showManualConnect = false))
            }
            5 -> {
                val receiver = this.receiver as ScanQrViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.ScanQrCode.CLICK_ENABLE_WIFI, null)
                // If Wi-Fi is already on, the connection is re-checked in place; only when it is
                // off does the user get sent to system Wi-Fi settings.
                if (receiver.wifiRepository.wifiSource.wifiManager.isWifiEnabled) {
                    receiver.checkWifi()
                } else {
                    receiver.openWifiSettings.trigger()
                }
            }
            6 -> {
                val receiver = this.receiver as ScanQrViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.ScanQrCode.CLICK_OPEN_WIFI_SETTINGS, null)
                receiver.openWifiSettings.trigger()
            }
            7 -> {
                val receiver = this.receiver as ScanQrViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.ScanQrCode.CLICK_WIFI_RECONNECT, null)
                // A reconnect needs stored credentials. When they are null, the analytics event is
                // still logged but no connection coroutine starts.
                val wifiCredentials = (receiver.state as ScanScreenState).wifiCredentials
                if (wifiCredentials != null) {
                    BaseViewModel.launch(receiver, WifiConnectSuspend(receiver, wifiCredentials, null))
                }
            }
            8 -> {
                val receiver = this.receiver as ScanQrViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.ScanQrCode.CLICK_LOAD_NINTENDO_DATA, null)
                // The state is set to connecting, not connected and error-free before loadData
                // runs, so the screen shows the attempt at once and no earlier error stays
                // visible.
                receiver.updateState(
                    (receiver.state as ScanScreenState).copy(isConnecting = true, isConnected = false, error = null)
                )
                receiver.loadData()
            }
            9 -> (this.receiver as ScanQrHost).onBack.trigger()
            10 -> {
                // The focus invalidation pass runs in three stages. First, every attached
                // properties node collects the focus targets found in it or below it into
                // focusTargetNodes. Next, every event node either receives a new state or marks
                // its targets for later refresh. Last, every collected target re-evaluates its
                // focus and refreshes its event nodes when needed.
                val manager = this.receiver as FocusInvalidationManager
                val propertiesNodes = manager.focusPropertiesNodes
                val propertiesElements = propertiesNodes.elements
                val propertiesMetadata = propertiesNodes.metadata
                // The metadata holds one long per group of 8 slots plus one extra long, so the
                // last group to scan is size - 2. With three longs, groups 0 and 1 are scanned;
                // with a single long the value is -1 and the whole pass is skipped.
                val lastPropertiesGroup = propertiesMetadata.size - 2
                val focusTargetNodes = manager.focusTargetNodes
                // Each metadata long describes a group of 8 slots; a slot byte below 0x80 is occupied
                if (lastPropertiesGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = propertiesMetadata[group]
                        // The mask test skips a group in which no slot is occupied, so the slot
                        // loop below only runs for groups that hold at least one node.
                        if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                            // The shift yields 0 for any group before the last one and 1 for the
                            // last, so every group scans 8 slots except the last, which scans 7.
                            // With lastPropertiesGroup 1, group 0 scans 8 and group 1 scans 7.
                            val slotCount = 8 - ((group - lastPropertiesGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // The low byte of slots describes the current slot. The shift at
                                // the end of each step moves the next slot's byte into place.
                                if ((slots and 0xffL) < 128L) {
                                    val propertiesNode =
                                        propertiesElements[(group shl 3) + slot] as FocusPropertiesNode as ModifierNode
                                    val start = propertiesNode.node
                                    // Detached properties nodes are passed over here, yet they
                                    // still leave the set when it is cleared after this loop.
                                    if (start.isAttached) {
                                        var node: ModifierNode? = start
                                        var stack: MutableVector<ModifierNode>? = null
                                        // This walks the properties node itself and its delegates.
                                        // A focus target is collected, and a delegating node whose
                                        // kindSet has the 0x400 bit is opened up to its delegates.
                                        while (node != null) {
                                            if (node is FocusTargetNode) {
                                                focusTargetNodes.add(node)
                                            } else if ((node.kindSet and 0x400) != 0 && node is DelegatingModifierNode) {
                                                var delegate: ModifierNode? = node.delegate
                                                var count = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        // A single matching delegate replaces node directly,
                                                        // which avoids allocating a stack for the common
                                                        // case.
                                                        if (++count == 1) {
                                                            node = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                            }
                                                            if (node != null) {
                                                                stack.add(node)
                                                                node = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                // With exactly one matching delegate, node already
                                                // points at it, so the loop continues without
                                                // popping.
                                                if (count == 1) {
                                                    continue
                                                }
                                            }
                                            // After a target, a non-matching node, or a node with
                                            // several delegates, the walk continues with the next
                                            // stacked node. It stops once node becomes null.
                                            node = NodeChainUtils.pop(stack)
                                        }
                                        val parent = propertiesNode.node
                                        // The subtree walk below requires an attached start node
                                        // and throws otherwise. The earlier isAttached test
                                        // already makes this hold on this path.
                                        if (!parent.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val branches = MutableVector(arrayOfNulls<ModifierNode>(16))
                                        val firstChild = parent.child
                                        // When the properties node has no child in its own chain,
                                        // the search starts from whatever pushChildren supplies
                                        // for it. Otherwise it starts from its direct child.
                                        if (firstChild == null) {
                                            NodeChainUtils.pushChildren(branches, parent)
                                        } else {
                                            branches.add(firstChild)
                                        }
                                        // Branches are handled as a stack, last in first out, so
                                        // the subtree is searched depth first.
                                        while (branches.isNotEmpty()) {
                                            val branch = branches.removeAt(branches.size - 1) as ModifierNode
                                            // When no node from this branch down its chain carries
                                            // the 0x400 bit, the chain is skipped and the search
                                            // moves on to the children that pushChildren adds.
                                            if ((branch.aggregateChildKindSet and 0x400) == 0) {
                                                NodeChainUtils.pushChildren(branches, branch)
                                                continue
                                            }
                                            // The search follows child links until it reaches the
                                            // first node whose kindSet has the 0x400 bit, and then
                                            // expands that node's delegates in the same way as the
                                            // walk above.
                                            var child: ModifierNode? = branch
                                            while (child != null) {
                                                if ((child.kindSet and 0x400) != 0) {
                                                    var childStack: MutableVector<ModifierNode>? = null
                                                    while (child != null) {
                                                        if (child is FocusTargetNode) {
                                                            focusTargetNodes.add(child)
                                                        } else if ((child.kindSet and 0x400) != 0 && child is DelegatingModifierNode) {
                                                            var delegate: ModifierNode? = child.delegate
                                                            var count = 0
                                                            while (delegate != null) {
                                                                if ((delegate.kindSet and 0x400) != 0) {
                                                                    if (++count == 1) {
                                                                        child = delegate
                                                                    } else {
                                                                        if (childStack == null) {
                                                                            childStack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                                        }
                                                                        if (child != null) {
                                                                            childStack.add(child)
                                                                            child = null
                                                                        }
                                                                        childStack.add(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.child
                                                            }
                                                            if (count == 1) {
                                                                continue
                                                            }
                                                        }
                                                        child = NodeChainUtils.pop(childStack)
                                                    }
                                                    // Only the first matching node in each branch is
                                                    // visited. Nodes further down that branch are not
                                                    // searched from here, and the branch's children are
                                                    // not pushed either.
                                                    break
                                                }
                                                child = child.child
                                            }
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            // Only the last group scans fewer than 8 slots, so reaching the end of
                            // a partial group ends the scan.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastPropertiesGroup) {
                            break
                        }
                        group++
                    }
                }
                // Every properties node is removed here, attached or not, so the next pass sees
                // only entries added later.
                propertiesNodes.clear()
                val eventNodes = manager.focusEventNodes
                val eventElements = eventNodes.elements
                val eventMetadata = eventNodes.metadata
                val lastEventGroup = eventMetadata.size - 2
                // Targets placed in this set have their event nodes refreshed in the final pass
                // even when their focus state does not change.
                val invalidatedTargets = manager.targetsWithInvalidatedEvents
                if (lastEventGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = eventMetadata[group]
                        if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                            val slotCount = 8 - ((group - lastEventGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val eventNode = eventElements[(group shl 3) + slot] as FocusEventNode
                                    val eventModifierNode = eventNode as ModifierNode
                                    val start = eventModifierNode.node
                                    // A detached event node gets no search and is told Inactive at
                                    // once.
                                    if (!start.isAttached) {
                                        eventNode.onFocusEvent(inactive)
                                    } else {
                                        // These track what the search finds. lastTarget is the
                                        // most recent target seen. hasMultipleTargets becomes true
                                        // once a second target is found. requiresUpdate becomes
                                        // false if any found target was collected by the
                                        // properties pass.
                                        var hasMultipleTargets = false
                                        var lastTarget: FocusTargetNode? = null
                                        var stack: MutableVector<ModifierNode>? = null
                                        var requiresUpdate = true
                                        var node: ModifierNode? = start
                                        while (node != null) {
                                            if (node is FocusTargetNode) {
                                                if (lastTarget != null) {
                                                    hasMultipleTargets = true
                                                }
                                                // A target that the properties pass already
                                                // collected will be re-evaluated in the final pass.
                                                // Its membership in invalidatedTargets makes that
                                                // pass refresh this event node, so no state is sent
                                                // here.
                                                if (focusTargetNodes.contains(node)) {
                                                    invalidatedTargets.add(node)
                                                    requiresUpdate = false
                                                }
                                                lastTarget = node
                                            } else if ((node.kindSet and 0x400) != 0 && node is DelegatingModifierNode) {
                                                var delegate: ModifierNode? = node.delegate
                                                var count = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        if (++count == 1) {
                                                            node = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                            }
                                                            if (node != null) {
                                                                stack.add(node)
                                                                node = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (count == 1) {
                                                    continue
                                                }
                                            }
                                            node = NodeChainUtils.pop(stack)
                                        }
                                        // The child search repeats the one in the properties pass,
                                        // but it records each target it finds in the same way as
                                        // the walk above.
                                        val parent = eventModifierNode.node
                                        if (!parent.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val branches = MutableVector(arrayOfNulls<ModifierNode>(16))
                                        val firstChild = parent.child
                                        if (firstChild == null) {
                                            NodeChainUtils.pushChildren(branches, parent)
                                        } else {
                                            branches.add(firstChild)
                                        }
                                        while (branches.isNotEmpty()) {
                                            val branch = branches.removeAt(branches.size - 1) as ModifierNode
                                            if ((branch.aggregateChildKindSet and 0x400) == 0) {
                                                NodeChainUtils.pushChildren(branches, branch)
                                            } else {
                                                var child: ModifierNode? = branch
                                                while (child != null) {
                                                    if ((child.kindSet and 0x400) != 0) {
                                                        var childStack: MutableVector<ModifierNode>? = null
                                                        while (child != null) {
                                                            if (child is FocusTargetNode) {
                                                                if (lastTarget != null) {
                                                                    hasMultipleTargets = true
                                                                }
                                                                if (focusTargetNodes.contains(child)) {
                                                                    invalidatedTargets.add(child)
                                                                    requiresUpdate = false
                                                                }
                                                                lastTarget = child
                                                            } else if ((child.kindSet and 0x400) != 0 && child is DelegatingModifierNode) {
                                                                var delegate: ModifierNode? = child.delegate
                                                                var count = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                                        if (++count == 1) {
                                                                            child = delegate
                                                                        } else {
                                                                            if (childStack == null) {
                                                                                childStack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                                            }
                                                                            if (child != null) {
                                                                                childStack.add(child)
                                                                                child = null
                                                                            }
                                                                            childStack.add(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.child
                                                                }
                                                                if (count == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            child = NodeChainUtils.pop(childStack)
                                                        }
                                                        break
                                                    }
                                                    child = child.child
                                                }
                                            }
                                        }
                                        // The update is sent only when no found target is pending
                                        // re-evaluation. With two or more targets, the state comes
                                        // from focusStateOf for the event node. With one target,
                                        // the event node gets that target's state. With none, it
                                        // gets Inactive.
                                        if (requiresUpdate) {
                                            eventNode.onFocusEvent(
                                                if (hasMultipleTargets) {
                                                    FocusTransactions.focusStateOf(eventNode)
                                                } else if (lastTarget != null) {
                                                    lastTarget.focusState
                                                } else {
                                                    inactive
                                                }
                                            )
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastEventGroup) {
                            break
                        }
                        group++
                    }
                }
                // Event nodes are cleared whether they were updated here or deferred to the final
                // pass.
                eventNodes.clear()
                val targetElements = focusTargetNodes.elements
                val targetMetadata = focusTargetNodes.metadata
                val lastTargetGroup = targetMetadata.size - 2
                if (lastTargetGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = targetMetadata[group]
                        // This pass scans focusTargetNodes, which now holds every target the
                        // properties pass collected.
                        if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                            val slotCount = 8 - ((group - lastTargetGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val target = targetElements[(group shl 3) + slot] as FocusTargetNode
                                    // Targets detached since they were collected are skipped.
                                    if (target.isAttached) {
                                        // The state is read before invalidateFocus so that a
                                        // change can be detected. A refresh happens if the state
                                        // moved, or if an event node deferred its update to this
                                        // target. If neither holds, no event nodes are touched.
                                        val previousState = target.focusState
                                        target.invalidateFocus()
                                        if (previousState != target.focusState || invalidatedTargets.contains(target)) {
                                            FocusTransactions.refreshFocusEventNodes(target)
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastTargetGroup) {
                            break
                        }
                        group++
                    }
                }
                // Both target sets are emptied before onInvalidated runs, so the callback starts
                // with empty sets.
                focusTargetNodes.clear()
                invalidatedTargets.clear()
                manager.onInvalidated.invoke()
                // These checks run after every set has been cleared and after onInvalidated. Any
                // entry found here was therefore added during the passes or by the callback, and
                // it is only logged, not processed.
                if (!propertiesNodes.isEmpty()) {
                    ErrorLogger.logError("Unprocessed FocusProperties nodes")
                }
                if (!eventNodes.isEmpty()) {
                    ErrorLogger.logError("Unprocessed FocusEvent nodes")
                }
                if (!focusTargetNodes.isEmpty()) {
                    ErrorLogger.logError("Unprocessed FocusTarget nodes")
                }
            }
            11 -> {
                val receiver = this.receiver as androidx.compose.ui.focus.b_2
                // Nothing happens unless the state read through the receiver equals Inactive.
                if (receiver.f.focusState == inactive) {
                    receiver.c.invoke()
                }
            }
            12 -> {
                val receiver = this.receiver as GalleryPresenter
                // The gallery load runs as a coroutine launched on the presenter.
                BaseViewModel.launch(receiver, LoadGalleryCoroutine(receiver, null))
            }
            13 -> {
                val receiver = this.receiver as GalleryPresenter
                // The transfer action does not change gallery state; it only sends a navigation
                // event for the scan QR code screen.
                AnalyticsTracker.logEvent(AnalyticsEvent.Gallery.CLICK_TRANSFER_FILES, null)
                (receiver.navigator.channel as EventChannel).send(GamesNavEvent(ActionType.ScanQrCode))
            }
            14 -> {
                val receiver = this.receiver as GalleryPresenter
                // Only navigatorElement is set to null, and every other field is carried over by
                // copy.
                receiver.updateState((receiver.state as GalleryFilesState).copy(navigatorElement = null))
            }
            15 -> (this.receiver as GalleryScreenHost).onClose.trigger()
            16 -> {
                val receiver = this.receiver as GameDetailViewModel
                BaseViewModel.launch(receiver, RefreshGameCoroutine(receiver, null))
            }
            17 -> {
                val receiver = this.receiver as GameDetailViewModel
                // Only the favorites bottom sheet flag is turned off, and the rest of the detail
                // state is left unchanged.
                receiver.updateState((receiver.state as GameDetailState).copy(showFavoritesBottomSheet = false))
            }
            18 -> {
                val receiver = this.receiver as GameDetailViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_SUBSCRIPTION, null)
                receiver.openSubscription.trigger()
            }
            19 -> {
                val receiver = this.receiver as GameDetailViewModel
                // Only the subscription dialog flag is turned off, and the rest of the detail
                // state is left unchanged.
                receiver.updateState((receiver.state as GameDetailState).copy(showSubscriptionDialog = false))
            }
            20 -> {
                val receiver = this.receiver as GameDetailViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_ALL_REVIEWS, null)
                // Navigation needs both a loaded game detail and a review source. If either is
                // null, only the analytics event is logged. The source is stored on the reviews
                // store before the navigation event is sent, so it is already in place when the
                // event is sent.
                val detail = (receiver.state as GameDetailState).gameDetail
                if (detail != null) {
                    val reviewSource = detail.reviewSource
                    if (reviewSource != null) {
                        val router = receiver.reviewsRouter
                        (router.store as GameReviewsStore).reviewSource = reviewSource
                        (router.channel as EventChannel).send(GamesNavEvent(ActionType.GameReviews))
                    }
                }
            }
            21 -> {
                val receiver = this.receiver as GameDetailViewModel
                // Only the URL field in the detail state is set to null, and every other field is
                // carried over by copy.
                receiver.updateState((receiver.state as GameDetailState).copy(amazonUrl = null))
            }
            22 -> {
                val receiver = this.receiver as GameDetailViewModel
                // The choice between the limit dialog and the favorites flow happens inside a
                // coroutine launched on the view model.
                BaseViewModel.launch(receiver, ShowLimitOrFavoritesDialogCoroutine(receiver, null))
            }
            23 -> (this.receiver as GameDetailViewModel).retry.trigger()
            24 -> {
                val receiver = this.receiver as GameDetailViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_SHARE, null)
                // Sharing needs a loaded game detail. Before the detail loads, only the analytics
                // event is logged.
                val detail = (receiver.state as GameDetailState).gameDetail
                if (detail != null) {
                    receiver.sharer.share(detail.shareUrl)
                }
            }
            25 -> {
                val receiver = this.receiver as GameDetailViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_NEWS, null)
                (receiver.navigator.channel as EventChannel).send(GamesNavEvent(ActionType.GameNews))
            }
            // Kinds 26 and 27 do the same thing and dismiss the overlay.
            26 -> (this.receiver as OverlayController).dismiss()
            27 -> (this.receiver as OverlayController).dismiss()
            28 -> {
                val receiver = this.receiver as ProfileViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.SubscriptionBanner.CLICK_DISMISS_BANNER, null)
                val sessionStore = receiver.bannerSettings.store as SessionStore
                // The dismissal time is stored as the ISO-8601 text of the current Instant. apply
                // queues the write without blocking. The banner visibility is then recomputed and
                // emitted so that observers react at once.
                val instant = Instant.now()
                val appPreferences = sessionStore.appPreferences
                val preferences = appPreferences.preferences
                val editor = preferences.edit()
                editor.putString("KEY_SUBSCRIPTION_BANNER_DISPLAYED_TIMESTAMP", instant.toString())
                editor.apply()
                appPreferences.bannerState.emitValue(appPreferences.bannerVisibility())
            }
            else -> {
                // Kind 29 and every other value not matched above end up here and open the
                // subscription flow from the profile.
                val receiver = this.receiver as ProfileViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.SubscriptionBanner.CLICK_SUBSCRIPTION, null)
                receiver.openSubscription.trigger()
            }
        }
    }
}
