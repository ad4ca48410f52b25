/*
 * Builds the subscription paywall screen from a Koin-provided PaywallViewModel, and turns a
 * Drawable into a Bitmap of a requested size. SubscriptionScreen collects the view model's state
 * flow and passes each new PaywallState, along with the view model's handlers, to
 * SubscriptionContent. SubscriptionContent lays out a scaffold with the body, an optional options
 * action in the toolbar, and an options bottom sheet when the state asks for one. drawableToBitmap
 * stands alone: it returns the drawable's own bitmap when that bitmap can be reused, and otherwise
 * draws the drawable into a new bitmap sized with Coil's DecodeUtils.computeSizeMultiplier.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import common.LifecycleEffects
import org.koin.androidx.compose.koinViewModel
import app.lifetime.PaywallState
import app.lifetime.PaywallViewModel
import subscriptions.SubscriptionType
import app.navigation.Navigation.ActionButton
import app.toolbar.ToolbarAction
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

@Composable
fun SubscriptionScreen() {
    // The state flow is collected, so each emission recomposes SubscriptionContent, and
    // LifecycleEffects calls onResume on every resume.
    val vm = koinViewModel<PaywallViewModel>()
    val state by vm.stateFlow.collectAsState()
    LifecycleEffects(onResume = vm::onResume)
    SubscriptionContent(
        state = state,
        onGoBack = vm::onGoBack,
        onPurchase = vm::onPurchase,
        onManageSubscriptions = vm::onManageSubscriptions,
        onRestorePurchases = vm::onRestorePurchases,
        onShowOptionsBottomSheet = vm::onShowOptionsBottomSheet,
        onDismissOptionsBottomSheet = vm::onDismissOptionsBottomSheet,
        onSelectSubscriptionType = vm::onSelectSubscriptionType,
    )
}

@Composable
fun SubscriptionContent(
    state: PaywallState,
    onGoBack: () -> Unit,
    onManageSubscriptions: () -> Unit,
    onPurchase: () -> Unit,
    onRestorePurchases: () -> Unit,
    onShowOptionsBottomSheet: () -> Unit,
    onDismissOptionsBottomSheet: () -> Unit,
    onSelectSubscriptionType: (SubscriptionType) -> Unit,
) {
    // Both values are remembered across recompositions and handed to SubscriptionBody as mutable
    // state, and showTitle also decides the toolbar text.
    val showTitle = remember {
        mutableStateOf(true)
    }
    val headerHeight = remember {
        mutableStateOf(0.dp)
    }
    // The toolbar text is empty while showTitle is true and shows the string resource only once
    // showTitle turns false.
    val stringId = if (!showTitle.value) stringResource(2131886677) else ""
    // takeIf returns null when state.showOptionsButton is false, and the elvis operator then puts
    // an empty list in its place, so the toolbar shows no options action.
    ListScaffoldForText(
        content = stringId,
        navigation = ActionButton(onGoBack),
        actions = listOf(
            ToolbarAction(2131231090, onShowOptionsBottomSheet)
        ).takeIf { state.showOptionsButton }
            ?: emptyList(),
        definition = {
            SubscriptionBody(
                state,
                onPurchase,
                headerHeight,
                showTitle,
                onSelectSubscriptionType
            )
        },
    )

    // The manage handler is passed only when the user is subscribed and has an activeSubscription,
    // and the restore handler only when the user is not subscribed, so a subscribed state with no
    // activeSubscription passes null for both buttons.
    if (state.showOptionsBottomSheet) {
        val isSubscribed = state.isSubscribed
        SubscriptionOptionsBottomSheet(
            onPrimaryButtonClick = if (isSubscribed
                && state.activeSubscription != null
            ) onManageSubscriptions
            else null,
            onSecondaryButtonClick = if (!isSubscribed) onRestorePurchases else null,
            onDismissRequest = onDismissOptionsBottomSheet,
        )
    }
}

fun drawableToBitmap(
    drawable: Drawable,
    bitmapConfig: Bitmap.Config?,
    size: Size,
    unit: Scale,
    decode: Boolean,
): Bitmap {
    // An existing bitmap is reused when its config already fits and no scaling is needed.
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // The target config is bitmapConfig unless it is null or HARDWARE, in which case it is
        // ARGB_8888. For example, a null config matches an ARGB_8888 bitmap.
        if (bitmap.getConfig() == (if (bitmapConfig != null && bitmapConfig != Bitmap.Config.HARDWARE) bitmapConfig else Bitmap.Config.ARGB_8888)) {
            // When decode is true, the bitmap is returned whatever its size. Otherwise it is
            // returned only when the multiplier is exactly 1.0, which is always the case for
            // Size.ORIGINAL because the target then equals the bitmap's own size.
            if (decode) {
                return bitmap
            } else if (DecodeUtils.computeSizeMultiplier(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    if (size == Size.ORIGINAL) bitmap.getWidth() else size.width.toPx(unit),
                    if (size == Size.ORIGINAL) bitmap.getHeight() else size.height.toPx(unit),
                    unit
                ) == 1.0
            ) {
                return bitmap
            }
        }
    }

    val bitmapDrawable = drawable.mutate()
    // Each dimension prefers the wrapped bitmap's size, then the intrinsic size. A non-positive
    // value, such as -1 for a drawable with no intrinsic size, falls back to 512.
    val intrinsicWidth = (if (bitmapDrawable is BitmapDrawable) { if (bitmapDrawable.bitmap != null) bitmapDrawable.bitmap!!.getWidth() else bitmapDrawable.getIntrinsicWidth() } else { bitmapDrawable.getIntrinsicWidth() }).let { if (it <= 0) 512 else it }
    val intrinsicHeight = (if (bitmapDrawable is BitmapDrawable) { if (bitmapDrawable.getBitmap() != null) bitmapDrawable.getBitmap().getHeight() else bitmapDrawable.getIntrinsicHeight() } else { bitmapDrawable.getIntrinsicHeight() }).let { if (it <= 0) 512 else it }

    // Coil takes the ratio of target to source on each axis and keeps the smaller one for FIT or
    // the larger one for FILL. For a 512x512 source and a 256x128 target, FIT gives 0.25 (128x128)
    // and FILL gives 0.5 (256x256).
    val multiplier = DecodeUtils.computeSizeMultiplier(
        intrinsicWidth,
        intrinsicHeight,
        if (size == Size.ORIGINAL) intrinsicWidth else size.width.toPx(unit),
        if (size == Size.ORIGINAL) intrinsicHeight else size.height.toPx(unit),
        unit
    )
    val width = (intrinsicWidth * multiplier).roundToInt()
    val height = (multiplier * intrinsicHeight).roundToInt()
    // HARDWARE and null both become ARGB_8888, because a Canvas cannot draw into a hardware
    // bitmap.
    val bitmap = Bitmap.createBitmap(width, height, if (bitmapConfig == null || bitmapConfig == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else bitmapConfig)

    // The current bounds are saved so they can be put back after drawing at the bitmap's size. Any
    // other holder of this drawable object then sees its old bounds again.
    val left = bitmapDrawable.getBounds().left
    val top = bitmapDrawable.getBounds().top
    val width2 = bitmapDrawable.getBounds().right
    val height2 = bitmapDrawable.getBounds().bottom

    bitmapDrawable.setBounds(0, 0, width, height)
    val canvas = Canvas(bitmap)
    bitmapDrawable.draw(canvas)
    bitmapDrawable.setBounds(left, top, width2, height2)

    return bitmap
}
