/*
 * Plays one gallery video on its own screen, with a row of file actions beneath it.
 * GalleryFileScreen binds three view model file actions to the shown file and the back callback,
 * so VideoPlayer only receives plain lambdas. VideoPlayer keeps one ExoPlayer, hands it to
 * LifecycleEffect callbacks that load, play, pause and release it, and shows it through a
 * PlayerView.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import gallery.state.FileActionsPresenter
import media.FileItem
import org.koin.androidx.compose.koinViewModel
import screen.AppScreen
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import theme.AppShapes
import app.ui.compose.AppTypography

@Composable
fun GalleryFileScreen(
    galleryFile: FileItem,
    onBack: () -> Unit
) {
    val viewModel: FileActionsPresenter = koinViewModel()
    // Hands the shown file and the way back to one of the view model's file actions
    val runFileAction: ((FileItem, () -> Unit) -> Unit) -> Unit = { action -> action(galleryFile, onBack) }
    // Each action is wrapped in a lambda, so the view model method runs only on click, with
    // galleryFile and onBack supplied by runFileAction.
    VideoPlayer(
        galleryFile = galleryFile,
        deleteRequest = { runFileAction(viewModel::requestDeleteFromDevice) },
        onShare = { runFileAction(viewModel::shareFile) },
        onOpenExternal = { runFileAction(viewModel::openFileExternal) },
        onBack = onBack,
    )
}

@Composable
fun VideoPlayer(galleryFile: FileItem,
                deleteRequest: () -> Unit,
                onShare: () -> Unit,
                onOpenExternal: () -> Unit,
                onBack: () -> Unit,
) {
    val context = LocalContext.current
    // remember keeps the same player across recompositions; without it every recomposition would
    // build a fresh player. Seek back and forward jumps are set to 5000 ms, that is 5 seconds.
    val player = remember {
        ExoPlayer.Builder(context)
            .setSeekBackIncrementMs(5000L)
            .setSeekForwardIncrementMs(5000L)
            .build()
    }

    // Ties the player to the lifecycle of the screen
    LifecycleEffect(
        onCreate = {
            player.setMediaItem(MediaItem.fromUri(galleryFile.uri))
            player.prepare()
        },
        onResume = { player.play() },
        onPause = { player.pause() },
        onDestroy = { player.release() },
    )

    // Back pauses playback first and then leaves; the player itself is released only by the
    // onDestroy callback.
    AppScreen(
        onBack = {
            player.pause()
            onBack()
        },
    ) { paddingValues ->
        Column (
            Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally,
        ){
            // weight(1f) gives the video box all the height left after VideoActions is measured,
            // and the video is centered inside it.
            Box(
                Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment= Alignment.Center,
            ){
                AndroidView(
                    factory = {
                        PlayerView(it).apply {
                            useController = false     // hide built-in controller
                            // Binds the view to the remembered player, the same one the lifecycle
                            // callbacks drive; factory runs once, when the view is first created.
                            this.player = player
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            VideoActions(galleryFile, deleteRequest, onShare, onOpenExternal)
        }
    }
}

/**
 * The RowScope receiver is what makes weight(1f) available: in a row of such cells each gets an
 * equal share of width, so three cells each take a third.
 */
@Composable
 fun RowScope.MediaInfoRow(@StringRes label: Int, @DrawableRes iconRes: Int, onClick: () -> Unit) {
    Column (modifier = Modifier
        .clip(AppShapes.medium)
        .wrapContentSize()
        .clickable(onClick = onClick)
        .padding(AppDimens.paddingMedium)
        .weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        // The label text below names the action, so the icon carries no content description of its
        // own.
        Icon (painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.padding(AppDimens.paddingSmall).size(32.dp), tint = AppColorsLocal.current.content )
            Text(text = stringResource(label), color = AppColorsLocal.current.content, style = AppTypography.current.labelLarge)

    }
}
