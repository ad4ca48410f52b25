/*
 * ConnectScreen gets a ScanQrViewModel from Koin, scoped to the current ViewModelStoreOwner, and
 * collects its state. It passes that state and the view model's handlers to the stateless
 * ConnectContent, which lays out a titled scaffold with a back action and overlays progress while
 * connecting. ConnectList and ProgressBar share a mutable zoom value, and the slider is bounded by
 * the state's zoom range. A View extension disposes the compositions held in per-view listener
 * holders, which are stored as view tags.
 */
package app.ui

import android.view.View
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.allViews
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.scan.onDownloadDataAgain
import app.scan.onEnableWiFi
import app.scan.onGoBack
import app.scan.onManualConnect
import app.scan.onOpenWifiSettings
import app.scan.onRequestCameraPermission
import app.scan.onRequestStoragePermission
import app.scan.onResume
import app.scan.onScanQrCode
import app.scan.onUpdateZoomLimit
import app.scan.onWiFiReconnect
import app.scan.ScanQrViewModel
import app.scan.ScanScreenState
import app.navigation.Navigation.ActionButton
import app.toolbar.appSliderColors
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes
import cz.bramenex.prilazo.R
import org.koin.androidx.compose.koinViewModel
import app.util.ListScaffoldForResource

@Composable
fun ConnectScreen() {
  // Composing outside any ViewModelStoreOwner throws an IllegalStateException with this message,
  // because the view model below is scoped to that owner.
  val owner = checkNotNull(LocalViewModelStoreOwner.current) {
    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
  }
  // Because the instance is kept in this owner's store, recompositions get the same view model
  // back rather than a new one.
  val viewModel = koinViewModel<ScanQrViewModel>(viewModelStoreOwner = owner)
  // onResume runs each time the lifecycle reaches RESUMED and again if the view model key changes;
  // nothing runs on pause or disposal.
  LifecycleResumeEffect(viewModel) { viewModel.onResume(); onPauseOrDispose { } }

  val uiState by viewModel.state.collectAsState()

  ConnectContent(
    state = uiState,
    onGoBack = viewModel::onGoBack,
    onScanQrCode = viewModel::onScanQrCode,
    onUpdateZoomLimit = viewModel::onUpdateZoomLimit,
    onManualConnect = viewModel::onManualConnect,
    onEnableWiFi = viewModel::onEnableWiFi,
    onOpenWifiSettings = viewModel::onOpenWifiSettings,
    onWiFiReconnect = viewModel::onWiFiReconnect,
    onDownloadDataAgain = viewModel::onDownloadDataAgain,
    onRequestStoragePermission = viewModel::onRequestStoragePermission,
    onRequestCameraPermission = viewModel::onRequestCameraPermission,
  )
}

@Composable
fun ConnectContent(
  state: ScanScreenState,
  onGoBack: () -> Unit,
  onScanQrCode: (String) -> Unit,
  onUpdateZoomLimit: (Float, Float) -> Unit,
  onManualConnect: () -> Unit,
  onEnableWiFi: () -> Unit,
  onOpenWifiSettings: () -> Unit,
  onWiFiReconnect: () -> Unit,
  onDownloadDataAgain: () -> Unit,
  onRequestStoragePermission: () -> Unit,
  onRequestCameraPermission: () -> Unit,
) {
  ListScaffoldForResource(
    titleRes = R.string.app_bar_scan_qr_title,
    modifier = Modifier.padding(AppDimens.screenPadding),
    navigation = ActionButton(onGoBack),
  ) {
    ConnectContentItems(
      state = state,
      onScanQrCode = onScanQrCode,
      onUpdateZoomLimit = onUpdateZoomLimit,
      onRequestCameraPermission = onRequestCameraPermission,
      onEnableWiFi = onEnableWiFi,
      onWiFiReconnect = onWiFiReconnect,
      onOpenWifiSettings = onOpenWifiSettings,
      onDownloadDataAgain = onDownloadDataAgain,
      onRequestStoragePermission = onRequestStoragePermission,
      onManualConnect = onManualConnect,
    )
  }

  // This is composed after the scaffold, so the progress indicator draws over the content while
  // isConnecting is true and disappears once it turns false.
  if (state.isConnecting) {
    showProgress()
  }
}

@Composable
fun ConnectList(
  state: ScanScreenState,
  onScanQrCode: (String) -> Unit,
  onUpdateZoomLimit: (Float, Float) -> Unit,
  onGoBack: () -> Unit,
) {
  // Zoom starts at 1 and survives recomposition but not leaving the composition; this single state
  // object is what the preview receives.
  val zoomState = remember { mutableFloatStateOf(1f) }

  ElevatedCard(
    modifier = Modifier.fillMaxWidth(),
    shape = AppShapes.card,
  ) {
    ScannerPreview(
      state = state,
      zoomState = zoomState,
      onScanQrCode = onScanQrCode,
      onUpdateZoomLimit = onUpdateZoomLimit,
      onGoBack = onGoBack,
    )
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgressBar(state: ScanScreenState, zoomState: MutableState<Float>) {
  // Active and inactive track parts get the same translucent white, so filled and empty parts look
  // alike; the custom track reuses this colors object.
  val sliderColors = appSliderColors(
    activeTrackColor = Color.White.copy(alpha = 0.6F),
    inactiveTrackColor = Color.White.copy(alpha = 0.6F),
  )

  // The change lambda is remembered per zoomState, so it stays one instance across recompositions.
  // With minZoom 1f and maxZoom 4f, dragging writes any value from 1 to 4 into the shared zoom
  // state.
  Slider(
    value = zoomState.value,
    onValueChange = remember(zoomState) { { value: Float -> zoomState.value = value } },
    modifier = Modifier
      .fillMaxSize()
      .wrapContentSize(Alignment.BottomCenter)
      .padding(horizontal = AppDimens.horizontalPadding, vertical = AppDimens.verticalPadding),
    colors = sliderColors,
    thumb = { SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() }) },
    track = { SliderDefaults.Track(sliderState = it, colors = sliderColors) },
    valueRange = state.minZoom..state.maxZoom,
  )
}

// Disposes the compositions registered on this view and all its descendants, newest listener first.
fun View.disposeComposition() {
  // allViews includes the receiver itself as well as every descendant, so the receiver's own
  // compositions are disposed too.
  for (child in allViews) {
    // Going through getOrCreateHolder attaches an empty holder to any view that had none, so every
    // visited view ends up tagged.
    val listeners = getOrCreateHolder(child).listeners
    for (index in listeners.lastIndex downTo 0) {
      listeners[index].composition.dispose()
    }
  }
}

private fun getOrCreateHolder(view: View): ViewListenerHolder {
  // A missing tag gives null, so a new holder is created and stored and later lookups return that
  // same instance; a tag of another type makes the cast throw ClassCastException.
  return view.getTag(R.id.view_tree_listener_holder) as ViewListenerHolder? ?: ViewListenerHolder().also {
    view.setTag(R.id.view_tree_listener_holder, it)
  }
}
