/*
 * Compose UI for choosing an app icon, plus two helpers that expose work as FutureResult values.
 * IconSettingRoute pulls state and callbacks from a Koin view model and passes them to
 * IconSettingScreen, which holds the selection locally and renders IconSettingContent inside a
 * titled screen. AppIconItem draws one icon as a button. runAsFuture and launchAsFuture run a
 * block on an executor or in a coroutine and complete the future with Unit once the block returns.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import app.common.LifecycleEventHandler
import app.common.createFuture
import app.concurrent.FutureResult
import app.executor.TaskExecutor
import app.icons.IconItemContent
import app.icons.IconSettingContent
import app.icons.IconSettingViewModel
import app.icons.IconState
import app.icons.model.AppIcon
import app.state.SelectionState
import app.ui.compose2.AppDimens
import app.ui.compose2.spacing
import app.theme.AppShapes
import app.theme.LocalAppColors
import app.theme.containerColor
import app.theme.contentColor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun IconSettingRoute() {
    val viewModel = koinViewModel<IconSettingViewModel>()
    val state by viewModel.state.collectAsState()
    // The view model's onResume is passed to LifecycleEventHandler as its resume callback.
    LifecycleEventHandler(onResume = viewModel::onResume)
    IconSettingScreen(
        state,
        rememberBackAction(),
        viewModel::onSelectIcon,
        viewModel::onOpenSubscription,
        viewModel::onSaveSelectedIcon,
    )
}

@Composable
fun IconSettingScreen(
    state: IconState,
    onBack: () -> Unit,
    onSelectIcon: (AppIcon) -> Unit,
    onOpenSubscription: () -> Unit,
    onSaveSelectedIcon: (AppIcon) -> Unit,
) {
    // Selection starts at SelectionState(0) and is remembered across recompositions but not across
    // configuration changes; the mutable state itself is handed to IconSettingContent.
    val selection = remember { mutableStateOf(SelectionState(0)) }
    TitledScreen(2131886369, onNavigateBack = { onBack() }) {
        IconSettingContent(state, onSaveSelectedIcon, selection, onSelectIcon, onOpenSubscription)
    }
}

@Composable
fun AppIconItem(
    icon: AppIcon,
    isLocked: Boolean,
    isSelected: Boolean,
    isCurrent: Boolean,
    onClick: () -> Unit = {},
) {
    val resources = LocalContext.current.resources
    val theme = LocalContext.current.theme
    val drawable = ResourcesCompat.getDrawable(resources, icon.iconRes, theme)
    // Render the drawable into a bitmap at its intrinsic size
    val imageBitmap =
        if (drawable != null) {
            val bitmap =
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Bounds match the bitmap so the drawable fills it exactly; a 48 by 48 intrinsic
            // drawable yields a 48 by 48 ARGB_8888 bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap.asImageBitmap()
        } else {
            null
        }
    // When the drawable cannot be loaded, the item renders nothing, not even a disabled button.
    if (imageBitmap != null) {
        // The button is clickable only for an icon that is neither current nor selected; disabled
        // colors equal the enabled ones, so disabling does not change its look, and only the
        // selected icon gets a border.
        val enabled = !isCurrent && !isSelected
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            shape = AppShapes.rounded,
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = LocalAppColors.current.containerColor,
                    contentColor = LocalAppColors.current.contentColor,
                    disabledContainerColor = LocalAppColors.current.containerColor,
                    disabledContentColor = LocalAppColors.current.contentColor,
                ),
            border = if (isSelected) BorderStroke(2.dp, LocalAppColors.current.contentColor) else null,
            contentPadding = PaddingValues(AppDimens.spacing),
        ) {
            IconItemContent(imageBitmap, icon, isSelected, isCurrent, isLocked)
        }
    }
}

/**
 * Queues block on this executor and completes the future with Unit only after block returns; tag
 * is the value returned from the createFuture callback.
 */
fun TaskExecutor.runAsFuture(tag: String, block: () -> Unit): FutureResult =
    createFuture { completer ->
        execute {
            block()
            completer.set(Unit)
        }
        tag
    }

/**
 * Each call creates a fresh CoroutineScope on the given context, so the launched job is not tied
 * to any caller's scope; the future gets Unit once block finishes.
 */
fun launchAsFuture(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): FutureResult {
    val start = CoroutineStart.DEFAULT
    return createFuture { completer ->
        CoroutineScope(context).launch(start = start) {
            block()
            completer.set(Unit)
        }
    }
}
