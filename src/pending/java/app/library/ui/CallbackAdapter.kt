/*
 * Handles a two-argument callback by branching on kind. Each branch casts receiver to a different
 * view model or presenter and casts the arguments to the types that branch expects. Kinds 0 and 1
 * write a new view state. Kind 2 opens the media viewer. Kind 3 passes a filter request to a
 * listener. Every other kind delegates to v1.s_2.d. Callers must build the adapter with the kind
 * that matches the arguments they pass, or the casts fail.
 */
package app.library.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import activityholder.ActivityHolder
import analytics.Analytics
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.mediaviewer.system.MediaViewerActivity
import favorites.FavoriteSelection
import state2.ScreenViewModel
import favorites.ViewState
import favoritetype.FavoriteAction
import gallery.GallerySection
import gallery.state.GalleryPresenter
import genres.FilterRequest
import media.MediaFile
import mediacallback.MediaViewerCallbackHolder
import app.scan.ScanQrViewModel
import app.scan.ScanScreenState
import companies.EventPayload
import timerscreen.TimerViewModel

/**
 * Every constructor value except kind goes to the superclass, and kind alone selects the branch in
 * invoke.
 */
class CallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature), Bd.n_2 {

  /**
   * Branches 0 to 3 return Unit; any other kind returns whatever v1.s_2.d returns.
   */
  override fun invoke(o: Any?, o1: Any?): Any? {
    return when (kind) {
      0 -> {
        val gameId = (o as Number).toLong()
        val category = o1 as FavoriteAction
        val viewModel = receiver as ScreenViewModel
        // The event is logged before the lookup, so it is recorded even when no game matches.
        Analytics.logEvent(AnalyticsEvent.Favorites.CLICK_SHOW_FAVORITES_DIALOG, null)
        // The view state stays unchanged if the category has no list or no game in it has gameId.
        // For example, gameId 7 against games with ids [3, 7] selects the second game for the
        // dialog.
        val games = (viewModel.viewState as ViewState).gamesByCategory[category] as List<*>?
        if (games != null) {
          val game = games.firstOrNull { (it as Game).id == gameId } as Game?
          if (game != null) {
            viewModel.updateViewState(
              (viewModel.viewState as ViewState)
                .copy(selectedGameForDialog = FavoriteSelection(gameId, game, category))
            )
          }
        }
        Unit
      }

      1 -> {
        val lat = (o as Number).toFloat()
        val lon = (o1 as Number).toFloat()
        val viewModel = receiver as ScanQrViewModel
        // The copy keeps every other field and sets isLandscape together with both coordinates.
        viewModel.updateViewState(
          (viewModel.viewState as ScanScreenState).copy(
            isLandscape = true,
            latitude = lat,
            longitude = lon
          )
        )
        Unit
      }

      2 -> {
        val section = o as GallerySection
        val selectedIndex = (o1 as Number).toInt()
        val presenter = receiver as GalleryPresenter
        Analytics.logEvent(AnalyticsEvent.Gallery.CLICK_FILE, null)
        // The URIs keep the order of section.files, so selectedIndex 2 points the viewer at the
        // third file.
        val uris = (section.files as Iterable<*>).map { (it as MediaFile).uri }
        val launcher = presenter.mediaViewer
        (launcher.callbackHolder as MediaViewerCallbackHolder).callback = null
        val activityRef = (launcher.activityHolder as ActivityHolder).activityRef
        // If there is no reference, or its Activity is gone, the viewer is not started and nothing
        // else reports this.
        if (activityRef != null) {
          val context: Context? = activityRef.get() as Activity?
          if (context != null) {
            val intent = Intent(context, MediaViewerActivity::class.java)
            intent.addFlags(268435456)
            // The Uri array is cast to Parcelable[] so it matches the putExtra overload for
            // Parcelable arrays.
            intent.putExtra("EXTRAS_LIST_OF_URIS", uris.toTypedArray<Uri>() as Array<Parcelable>)
            intent.putExtra("EXTRAS_SELECTED_INDEX", selectedIndex)
            context.startActivity(intent)
          }
        }
        Unit
      }

      3 -> {
        val payload = o as EventPayload
        val items = o1 as List<*>
        val viewModel = receiver as TimerViewModel
        // The request carries payload.type and the items list unchanged.
        val request = FilterRequest(payload.type, items)
        viewModel.listener.onResult(request)
        Unit
      }

      else -> {
        // This is the fallback for every kind other than 0 to 3.
        v1.s_2.d(receiver as v1.s_2, o as a1.b_2, o1 as b1.c_2)
      }
    }
  }

}
