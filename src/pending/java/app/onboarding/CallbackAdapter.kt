/*
 * Adapts several callbacks into one FlowCollector, where the target and the kind chosen at
 * construction fix what emit does with each value. Kinds 0 to 5 cast the value and apply the
 * change directly to the target's state or method. Any other kind casts the value and passes it on
 * from an S0_2 target. getFunctionDelegate returns a reference to the matching method, and equals
 * and hashCode use that reference, so two adapters forwarding to the same method of the same
 * object compare equal.
 */
package app.onboarding

import app.scan.DownloadController
import app.scan.PickedFile
import app.scan.ScreenState
import app.scan.UploadFileCoroutine
import app.analytics.AnalyticsTracker
import app.common.BaseViewModel
import app.dashboard.DashboardState
import app.dashboard.ProgressViewModel
import gallery.state.GalleryPresenter
import app.gallery.GalleryState
import app.navbar.NavigationBarItem
import app.profile.ProfileViewModel
import app.transfer.DownloadStatus
import app.transfer.NintendoData
import coil.compose.AsyncImagePainter
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import android.os.Build
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

// Flow collector that forwards each value to a method of the target, chosen by kind:
// 0=OnboardingViewModel::onProductResult, 1=ProgressViewModel::onSelectedNavigationBarItem,
// 2=DownloadController::onNintendoData, 3=GalleryPresenter::onFilesUpdate,
// 4=AsyncImagePainter::updateState, 5=ProfileViewModel::updateTexts, otherwise S0_2::send
class CallbackAdapter(val target: Any, val kind: Int) : FlowCollector<Any?>, FunctionAdapter {

    /**
     * A value of the wrong type for the kind fails its cast with ClassCastException. Only kind 0
     * accepts null.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> { val t = value as SubscriptionProducts?
                val vm = target as OnboardingViewModel
                // Matches onProductResult: a null keeps the stored product, but the trial is still
                // recomputed.
                if (t != null) vm.setState((vm.state() as State).copy(product = t))
                vm.updateTrialOffer()
            }
            1 -> { val t = value as NavigationBarItem
                val vm = target as ProgressViewModel
                vm.setState((vm.state() as DashboardState).copy(tab = t))
            }
            2 -> { val t = value as NintendoData
                val ctrl = target as DownloadController
                val old = ctrl.state() as ScreenState
                val tName = t.title
                val tFiles = t.files
                // Each transferred file is wrapped as a PickedFile that also carries the original
                // file, and the new title and list replace the old state before any upload starts.
                val newFiles = ArrayList<PickedFile>(tFiles.size)
                for (file in tFiles) {
                    newFiles.add(PickedFile(file.id, file.name, file.path, file.status, file))
                }
                val newState = old.copy(title = tName, files = newFiles)
                ctrl.setState(newState)
                // With an empty list both flags stay true: nothing is uploaded, the event is
                // logged with a count of 0, and the stored total is unchanged.
                var allIdle = true
                for (file in tFiles) {
                    if (file.status != DownloadStatus.IDLE) { allIdle = false; break }
                }
                var allSuccess = true
                for (file in tFiles) {
                    if (file.status != DownloadStatus.SUCCESS) { allSuccess = false; break }
                }
                // Uploads start only when every file is still IDLE, with one coroutine per file; a
                // batch that is partly started launches none.
                if (allIdle) {
                    for (file in tFiles) {
                        BaseViewModel.launch(ctrl, UploadFileCoroutine(ctrl, file))
                    }
                }
                if (allSuccess) {
                    val fileCount = tFiles.size
                    val analyticsEvent = AnalyticsEvent.Transfer.RESULT_FILES_TRANSFERRED
                    AnalyticsTracker.logEvent(analyticsEvent, AnalyticsParams(fileCount))
                    // From API 29 on, the stored network callback is unregistered and the process
                    // is bound to the stored network. Both fields are then cleared, so a later
                    // successful emission skips these calls.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val monitor = ctrl.networkSource.monitor
                        val cb = monitor.callback
                        val cm = monitor.manager
                        if (cb != null) {
                            cm.unregisterNetworkCallback(cb)
                            monitor.callback = null
                        }
                        val net = monitor.network
                        if (net != null) {
                            cm.bindProcessToNetwork(net)
                            monitor.network = null
                        }
                    }
                    val repo = ctrl.deviceRepository
                    val oldCount = repo.preferences.getInt("KEY_TRANSFERRED_FILES", 0)
                    val prefs = repo.preferences
                    // The review timestamp is written only on the first transfer. With oldCount 0
                    // and 3 files it is stored and the total becomes 3; a later batch of 2 makes
                    // the total 5 and leaves the timestamp alone.
                    if (oldCount == 0 && fileCount > 0) {
                        val cal = Calendar.getInstance()
                        prefs.edit().putLong("KEY_REVIEW_CHECK", cal.timeInMillis).apply()
                    }
                    val sum = oldCount + fileCount
                    prefs.edit().putInt("KEY_TRANSFERRED_FILES", sum).apply()
                }
            }
            3 -> { val t = value as List<*>
                val presenter = target as GalleryPresenter
                presenter.setState((presenter.state() as GalleryState).copy(t))
            }
            4 -> { val t = value as AsyncImagePainter.State
                val painter = target as AsyncImagePainter
                painter.updateState(t)
            }
            5 -> { val t = value as Boolean
                val vm = target as ProfileViewModel
                vm.updateTexts(t)
            }
            else -> {
                // Every kind outside 0 to 5 takes this branch, including negative ones.
                val cast = value as p4.v0_2
                val obj = target as p4.S0_2
                obj.T.l(cast)
            }
        }
    }

    /**
     * Equality depends only on the function reference, so any FlowCollector that is also a
     * FunctionAdapter with an equal reference counts as equal, whatever its class.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is FlowCollector<*> || other !is FunctionAdapter) return false
        val ref1 = getFunctionDelegate()
        val ref2 = other.getFunctionDelegate()
        return ref1 == ref2
    }

    /**
     * Hashes the same reference that equals compares, so the two stay consistent.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    /**
     * Builds a new reference on every call, naming the target's method and its signature for kinds
     * 0 to 5, and send on the S0_2 target otherwise.
     */
    override fun getFunctionDelegate(): Function<*> {
        when (kind) {
            0 -> {
                return AdaptedFunctionReference(2, target as OnboardingViewModel, OnboardingViewModel::class.java, "onProductResult",
                    "onProductResult(Lcz/bramenex/prilazo/library/purchase/model/SubscriptionProducts;)V", 4)
            }
            1 -> {
                return AdaptedFunctionReference(2, target as ProgressViewModel, ProgressViewModel::class.java, "onSelectedNavigationBarItem",
                    "onSelectedNavigationBarItem(Lcz/bramenex/prilazo/feature/dashboard/model/NavigationBarItem;)V", 4)
            }
            2 -> {
                return AdaptedFunctionReference(2, target as DownloadController, DownloadController::class.java, "onNintendoData",
                    "onNintendoData(Lcz/bramenex/prilazo/feature/transfer/model/NintendoData;)V", 4)
            }
            3 -> {
                return AdaptedFunctionReference(2, target as GalleryPresenter, GalleryPresenter::class.java, "onFilesUpdate",
                    "onFilesUpdate(Ljava/util/List;)V", 4)
            }
            4 -> {
                return AdaptedFunctionReference(2, target as AsyncImagePainter, AsyncImagePainter::class.java, "updateState",
                    "updateState(Lcoil/compose/AsyncImagePainter\$State;)V", 4)
            }
            5 -> {
                return AdaptedFunctionReference(2, target as ProfileViewModel, ProfileViewModel::class.java, "updateTexts", "updateTexts(Z)V", 4)
            }
            else -> {
                // Unlike the adapted references above, this one is a FunctionReferenceImpl with
                // flag 0, matching a send whose signature takes a Continuation.
                return FunctionReferenceImpl(2, target as p4.S0_2, p4.S0_2::class.java, "send",
                    "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
            }
        }
    }
}
