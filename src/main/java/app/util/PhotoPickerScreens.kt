/*
 * Builds a full-screen, swipeable viewer for a list of content URIs. LoadMediaSelection seeds a
 * PhotoPickerViewModel with one PhotoItem per URI, then renders PhotoPickerContent from the view
 * model's state flow. PhotoPickerContent pages through the items and gives each enabled item an
 * ExoPlayer. It keeps playback positions, durations and play flags in maps keyed by item id, and
 * two of those maps are saved across recreation. A page change flows up as a new selected item,
 * and a selection changed elsewhere flows back down as a pager scroll. A tap toggles the overlay
 * and the system bars together, while a snackbar host shows messages from the state and clears
 * each one after it is shown.
 */
package app.util

import android.app.Activity
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.picker.PhotoItem
import app.picker.PhotoPickerState
import app.picker.PhotoPickerViewModel
import app.ui.compose2.AppDimens
import app.ui.compose.AppTheme
import cz.bramenex.prilazo.R
import app.ui.controls.sliderColors
import app.ui.util.LifecycleEffects
import app.ui.util.formatDuration
import app.ui.util.invisible
import app.ui.util.pxToDp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Draws a 64dp square tile with an icon above a white label. The click area uses an unbounded 40dp
 * ripple, so the feedback circle can extend past the tile's bounds.
 */
@Composable
fun ActionCard(
        @StringRes textRes: Int,
        @DrawableRes iconRes: Int,
        onClick: () -> Unit
) {
    Box(
            modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = 40.dp),
                    onClick = { onClick() }
            )
    ) {
        Column(
                modifier = Modifier.size(64.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon tint is the theme's primary color, read through getColors().
            val secondary = getColors().primary

            Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = secondary
            )
            Spacer(modifier = Modifier.height(AppDimens.spacing))
            Text(
                    text = stringResource(textRes),
                    color = Color.White,
                    style = getTypography().labelMedium
            )
        }
    }
}

/**
 * Lays out a row with the same bottom padding as ChoiceButtons and one ActionCard with a no-op
 * click, marked invisible. It is sized like a ChoiceButtons row, and VideoProgressBar places it
 * under the slider for that reason.
 */
@Composable
fun EmptyState(modifier: Modifier = Modifier) {
    Row(
            modifier = modifier
                    .padding(bottom = 4.dp)
                    .padding(bottom = getNavigationBarHeight())
                    .invisible(true)
    ) {
        ActionCard(R.string.msg_refresh, R.drawable.ic_camera_black_16dp, {})
    }
}

/**
 * Entry composable for an activity. The seeding block runs only while multiSelect is false, and it
 * sets multiSelect to true itself, so recompositions and later updates do not rebuild the items or
 * reset the selection.
 */
@Composable
fun LoadMediaSelection(
        activity: Activity,
        uris: List<Uri>,
        selectedIndex: Int
) {
    val viewModel: PhotoPickerViewModel = koinViewModel()
    val current = viewModel.state

    if (!current.multiSelect) {
        val resolver = activity.contentResolver

        // Ids are the list positions as Long, and the MIME type comes from the content resolver,
        // which can be null for an unknown URI. For uris [a, b, c] and selectedIndex 1 this gives
        // {0→a, 1→b, 2→c}, and selected becomes the item for b. toMap keeps insertion order, which
        // the pager relies on to map page n to the n-th URI. An index outside the list leaves
        // selected null.
        val items = uris.mapIndexed { index, uri ->
            val item = PhotoItem(
                    index.toLong(), uri, resolver.getType(uri)
            )
            index.toLong() to item
        }
                .toMap()
        viewModel.update(
                current.copy(
                        multiSelect = true,
                        items = items,
                        selected = items[selectedIndex.toLong()]
                )
        )
    }

    // Rendering reads from the state flow, so every viewModel.update recomposes. The callbacks
    // below read viewModel.state at the moment they run, not the snapshot captured here.
    val state = viewModel.stateFlow.collectAsState()

    AppTheme {
        // Paging reports the visible item as the new selection, and the close button and the
        // right-hand card finish the activity. A shown snackbar is cleared afterwards, and a
        // focused item is cleared as soon as it appears.
        PhotoPickerContent(
                state = state.value,
                activity = activity,
                index = selectedIndex,
                onBack = { item -> viewModel.update(viewModel.state.copy(selected = item)) },
                onSelect = { viewModel.onSelect() },
                onAction = { activity.finish() },
                onDismiss = { activity.finish() },
                onRetry = { viewModel.update(viewModel.state.copy(snackbar = null)) },
                onClose = { viewModel.update(viewModel.state.copy(focused = null)) }
        )
    }
}

/**
 * Hosts a snackbar at bottom center, lifted above the navigation bar, for the state's snackbar
 * message. A string resource id takes precedence over raw text.
 */
@Composable
fun BoxScope.TopBarTitle(
        state: PhotoPickerState,
        onBack: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    val snackbar = state.snackbar
    val title = snackbar?.stringId
            ?.let { stringId -> stringResource(stringId) }
            ?: snackbar?.text

    // Keyed on the resolved text, so a new message restarts the effect. showSnackbar suspends
    // until the snackbar is dismissed or times out, and then onBack runs. The caller passes a
    // callback that sets snackbar to null, which resets the key so an identical later message is
    // shown again.
    LaunchedEffect(title) {
        if (title != null) {
            scope.launch {
                snackbarHostState.showSnackbar(title)
                onBack()
            }
        }
    }

    SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = getNavigationBarHeight()),
    )
}

/**
 * Bottom bar with two centered ActionCards 32dp apart, over a gradient that darkens toward the
 * bottom. The 4dp plus navigation-bar-height padding keeps the cards above the system navigation
 * bar. onFirst goes to the left card and onSecond to the right.
 */
@Composable
fun ChoiceButtons(
        onFirst: () -> Unit,
        onSecond: () -> Unit,
        modifier: Modifier = Modifier
) {
    val gradient = Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.7f)))

    Row(
            modifier = modifier
                    .fillMaxWidth()
                    .background(gradient)
                    .padding(bottom = 4.dp)
                    .padding(bottom = getNavigationBarHeight()),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
    ) {
        ActionCard(R.string.msg_refresh, R.drawable.ic_camera_black_16dp, onFirst)
        Spacer(modifier = Modifier.width(32.dp))
        ActionCard(R.string.cancel, R.drawable.ic_state_black_24dp, onSecond)
    }
}

/**
 * Round 64dp play toggle drawn over a page, and it renders nothing for items without a player. A
 * tap pauses a playing player and starts a paused one. The icon depends only on selected, which
 * PhotoPickerContent derives from the saved play-when-ready flags: it is true unless an id was
 * stored as false.
 */
@Composable
fun SelectableThumbnail(
        player: Player?,
        selected: Boolean,
        modifier: Modifier = Modifier
) {
    if (player == null) return

    Box(
            modifier = modifier
                    .size(64.dp)
                    .background(Color.Black.copy(alpha = 0.6f), CircleShape)
                    .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 32.dp),
                            onClick = { if (player.isPlaying) player.pause() else player.play() }
                    ),
            contentAlignment = Alignment.Center
    ) {
        Icon(
                painter = painterResource(
                        id = if (selected) R.drawable.ic_done_black_24dp else R.drawable.ic_create_black_18dp
                ),
                contentDescription = null,
                tint = getColors().primary,
                modifier = Modifier.size(48.dp)
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PhotoPickerContent(
        state: PhotoPickerState,
        activity: Activity,
        index: Int,
        onBack: (PhotoItem) -> Unit,
        onSelect: () -> Unit,
        onAction: () -> Unit,
        onDismiss: () -> Unit,
        onRetry: () -> Unit,
        onClose: () -> Unit,
) {
    // SideEffect runs after each successful composition, so an empty item map leads to onDismiss
    // (finishing the activity in LoadMediaSelection). Meanwhile a plain black box is shown, and
    // the early return skips all pager, player and effect setup.
    SideEffect {
        if (state.items.isEmpty()) onDismiss()
    }

    if (state.items.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black))
        return
    }

    val pagerState = rememberPagerState(initialPage = index)
    val gradient = Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.7f), Color.Transparent))
    // Kept only in memory and refilled by the player listeners below.
    val durations = remember { mutableStateMapOf<Long, Long>() }
    val visible = rememberSaveable { mutableStateOf(true) }
    // The listSaver stores the map as a list of (id, value) pairs and restores it into a
    // SnapshotStateMap. This way positions and play flags survive activity recreation and feed the
    // players built below.
    val positions = rememberSaveable(
            saver = listSaver<SnapshotStateMap<Long, Long>, Pair<Long, Long>>(
                    save = { it.toList() },
                    restore = { it.toMutableStateMap() }
            )
    ) { mutableStateMapOf<Long, Long>() }
    val playWhenReadyStates = rememberSaveable(
            saver = listSaver<SnapshotStateMap<Long, Boolean>, Pair<Long, Boolean>>(
                    save = { it.toList() },
                    restore = { it.toMutableStateMap() }
            )
    ) { mutableStateMapOf<Long, Boolean>() }
    val resumed = remember { mutableStateOf(true) }

    // Only video items get a player; the selected one is prepared right away.
    val players = remember {
        // Built once for this composition and made mutable so the cleanup effect can drop entries.
        // Each player seeks to its saved position when one exists. playWhenReady is true unless
        // the id was saved as false, so a first visit plays as soon as the player is prepared.
        state.items.mapNotNull { (_, item) ->
            if (item.enabled) {
                val id = item.id
                ExoPlayer.Builder(activity).build().let { player ->
                    if (id == state.selected?.id) {
                        player.prepare()
                    }
                    player.setMediaItem(MediaItem.fromUri(item.uri))
                    positions[id]?.let { player.seekTo(it) }
                    player.playWhenReady = playWhenReadyStates[id] != false
                    id to player
                }
            } else
                null
        }
                .toMap()
                .toMutableMap()
    }

    // When the item map changes, players whose id is no longer a key are removed and released
    // (`in` on a Map checks keys).
    LaunchedEffect(state.items) {
        players.keys
                .filterNot { it in state.items }
                .forEach { id -> players.remove(id)?.release() }
    }

    // Shows or hides the status and navigation bars through the window's insets controller
    // whenever the overlay flag flips, so hiding the overlay also gives an immersive view.
    LaunchedEffect(visible.value) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        if (visible.value) {
            controller.show(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    // Registered once. Each player's listener copies the current position into positions on every
    // event batch, and records the duration only when it is positive, because an unknown duration
    // is not positive. On dispose the listeners are removed and each player's playWhenReady is
    // written into playWhenReadyStates, which the saver persists.
    DisposableEffect(Unit) {
        val listeners = players.map { (id, exoPlayer) ->
            val listener = object : Player.Listener {
                override fun onEvents(player: Player, events: Player.Events) {
                    positions[id] = player.currentPosition
                    if (player.duration > 0) durations[id] = player.duration
                }
            }
            exoPlayer.addListener(listener)
            exoPlayer to listener
        }
        onDispose {
            listeners.forEach { (exoPlayer, listener) -> exoPlayer.removeListener(listener) }
            players.forEach { (id, exoPlayer) -> playWhenReadyStates[id] = exoPlayer.playWhenReady }
        }
    }

    // On resume only the current page's player restarts; on pause all players pause; on dispose
    // every player is released. The current page maps to an item by its position in the items
    // map's iteration order.
    LifecycleEffects(
            onResume = {
                resumed.value = true
                state.items.values.elementAtOrNull(pagerState.currentPage)
                        ?.let { players[it.id]?.play() }
            },
            onPause = {
                resumed.value = false
                players.values.forEach { it.pause() }
            },
            onDispose = {
                players.values.forEach { it.release() }
            }
    )

    // On each page change all players pause first, so the previous page stops playing. The new
    // page's item is then sent up through onBack as the selection. Example: swiping from page 0 to
    // page 2 pauses everything and selects the third item.
    LaunchedEffect(pagerState.currentPage) {
        players.values.forEach { it.pause() }
        state.items.values.elementAtOrNull(pagerState.currentPage)?.let(onBack)
    }

    // Prepares the selected item's player and keeps the pager in step with selections made
    // elsewhere. indexOf gives -1 for a null or missing selection, so no scroll happens. After a
    // swipe the page already matches, so selecting item 2 in the example prepares its player and
    // leaves the pager on page 2.
    LaunchedEffect(state.selected) {
        state.selected?.let { players[it.id]?.prepare() }
        val page = state.items.values.indexOf(state.selected)
        if (page >= 0 && page != pagerState.currentPage) {
            pagerState.scrollToPage(page)
        }
    }

    // A focused item is cleared through onClose as soon as it is set, so it does not stay set
    // while this screen shows.
    LaunchedEffect(state.focused) {
        if (state.focused != null) {
            onClose()
        }
    }

    // Tapping the black background toggles overlay visibility with no ripple. Children declared
    // later in this Box draw above the pager.
    Box(
            modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                    ) { visible.value = !visible.value }
    ) {
        // Pages map to items by position in the items map's iteration order. An item without a
        // player gets neither the play toggle nor the progress bar, and both hide together with
        // the rest of the overlay.
        HorizontalPager(
                count = state.items.size,
                state = pagerState,
                itemSpacing = 24.dp
        ) { page ->
            val item = state.items.values.elementAt(page)
            val player = players[item.id]
            Box(modifier = Modifier.fillMaxSize()) {
                MediaPage(item, players)
                if (visible.value) {
                    SelectableThumbnail(
                            player = player,
                            selected = playWhenReadyStates[item.id] != false,
                            modifier = Modifier.align(Alignment.Center)
                    )
                    if (player != null) {
                        VideoProgressBar(
                                player = player,
                                positionMs = positions[item.id],
                                durationMs = durations[item.id],
                                modifier = Modifier.align(Alignment.BottomCenter)
                        )
                    }
                }
            }
        }

        // Fades the top close button and the bottom action cards with the same flag, and
        // SpaceBetween pins one to each edge. The close button calls onDismiss, the left card
        // onSelect and the right card onAction.
        AnimatedVisibility(
                visible = visible.value,
                enter = fadeIn(),
                exit = fadeOut()
        ) {
            Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween
            ) {
                Box(
                        modifier = Modifier
                                .fillMaxWidth()
                                .background(gradient)
                ) {
                    PickerScaffold(onBack = onDismiss)
                }
                ChoiceButtons(onFirst = onSelect, onSecond = onAction)
            }
        }

        // Drawn last so the snackbar sits above the pager and the overlay. onRetry is what clears
        // the shown message.
        TopBarTitle(state, onRetry)
    }
}

/**
 * White close icon button that just calls onBack. It has no content description.
 */
@Composable
fun PickerScaffold(
        onBack: () -> Unit
) {
    IconButton(onClick = onBack) {
        Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = Color.White
        )
    }
}

/**
 * Seek bar with elapsed and total time, shown only once both position and duration are known. The
 * slider works in seconds. A position of 65000 ms gives a value of 65f on the range
 * 0f..duration/1000f, and dragging to 30.5 seeks to 30500 ms. The displayed value comes from
 * positions, which the player listener updates, not from the drag itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoProgressBar(
        player: Player,
        positionMs: Long?,
        durationMs: Long?,
        modifier: Modifier = Modifier
) {
    val colors = sliderColors()

    Column(modifier = modifier) {
        if (positionMs != null && durationMs != null) {
            Row(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                        text = formatDuration(positionMs),
                        color = Color.White
                )
                Spacer(modifier = Modifier.width(AppDimens.spacing))
                Slider(
                        value = positionMs / 1000f,
                        onValueChange = { player.seekTo((it * 1000).toLong()) },
                        modifier = Modifier.weight(1f),
                        colors = colors,
                        thumb = {
                            Box(modifier = Modifier.size(16.dp).background(Color.White, CircleShape))
                        },
                        track = { sliderState ->
                            SliderDefaults.Track(sliderState = sliderState, colors = colors)
                        },
                        valueRange = 0f..durationMs / 1000f
                )
                Spacer(modifier = Modifier.width(AppDimens.spacing))
                Text(
                        text = formatDuration(durationMs),
                        color = Color.White
                )
            }
        }
        // EmptyState under the row lifts the bar above the area that ChoiceButtons takes.
        EmptyState()
    }
}

/**
 * Reads the app color set from its composition local. ReadOnlyComposable marks the function as
 * only reading composition state.
 */
@Composable
@ReadOnlyComposable
fun getColors(): app.ui.compose2.AppColors = app.ui.compose.LocalAppColors.current

/**
 * Reads the app typography from its composition local, in the same way as getColors.
 */
@Composable
@ReadOnlyComposable
fun getTypography(): Typography = app.ui.compose.LocalAppTypography.current

/**
 * Looks up the system's navigation_bar_height dimension by name in the android package and
 * converts its pixel size with pxToDp. Callers use it as bottom padding so content clears the
 * navigation bar.
 */
@Composable
fun getNavigationBarHeight(): Dp = LocalContext.current.resources.let {
    pxToDp(it.getDimensionPixelSize(it.getIdentifier("navigation_bar_height", "dimen", "android")))
}
