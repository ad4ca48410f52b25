package app.util

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.events.EventVideo
import app.state.GamesEventDetail
import app.games.Game
import app.games.ui.GameCardItem
import app.slots.SlotKey
import state.LoadState
import state.SyncViewModel
import app.toolbar.ActionButton
import app.toolbar.ToolbarAction
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun EventScreen(eventId: Long) {
    // The event id reaches the view model as a Koin parameter, so the model is built for this one
    // event.
    val vm: SyncViewModel = koinViewModel(parameters = { parametersOf(eventId) })

    // Reading the collected value here makes the screen recompose on every new state the view
    // model emits.
    EventContent(
        state = vm.state.collectAsState().value,
        onBack = vm::onBack,
        onOpenGame = vm::onOpenGame,
        onShareEvent = vm::onShareEvent,
        onPlayClick = vm::onPlayClick,
        onRefresh = vm::onRefresh,
        onOpenVideo = vm::onOpenVideo
    )
}

@Composable
fun EventContent(
    state: LoadState,
    onBack: () -> Unit,
    onOpenGame: (Game) -> Unit,
    onShareEvent: () -> Unit,
    onPlayClick: (String) -> Unit,
    onRefresh: () -> Unit,
    onOpenVideo: (EventVideo) -> Unit
) {
    // Starts true so the toolbar shows an empty title. EventDetailBody gets the state object
    // itself and is the one that can reveal the title.
    val hideTitle = remember { mutableStateOf(true) }
    val slot = rememberSlotState(SlotKey.EVENT_DETAIL)

    ListScaffoldForText(
        title = if (hideTitle.value) {
            ""
        } else {
            // With no event detail loaded yet, the title falls back to an empty string.
            state.eventDetail?.name.orEmpty()
        },
        navigationIcon = ActionButton(onBack),
        actionIcon = listOf(
            // drawable resource id of the action icon
            ToolbarAction(2131231129, onShareEvent)
        ),
        collapsible = false,
    ) { innerPadding ->
        EventDetailBody(
            state = state,
            slot = slot,
            hideTitle = hideTitle,
            onOpenGame = onOpenGame,
            onPlayClick = onPlayClick,
            onRefresh = onRefresh,
            onOpenVideo = onOpenVideo,
            modifier = Modifier.padding(innerPadding),
        )
    }
}

/**
 * The event detail is handed to GameCardItem as is, and a tap reports the chosen Game to onClick.
 */
@Composable
fun EventHeader(event: GamesEventDetail, onClick: (Game) -> Unit) {
    ElevatedCard(
        modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
        colors =
            CardDefaults.cardColors(
                containerColor = AppColorsLocal.current.cardContainer,
                contentColor = AppColorsLocal.current.onCardContainer,
            ),
    ) {
        GameCardItem(event, onClick)
    }
}

/**
 * Flat card with zero elevation. The whole text is the tap target, through the TextButton.
 */
@Composable
fun HighlightCard(text: String, onClick: () -> Unit, modifier: Modifier) {
    Card(
        modifier = modifier,
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        shape = AppShapes.card,
        colors =
            CardDefaults.cardColors(
                containerColor = AppColorsLocal.current.accentContainer,
                contentColor = AppColorsLocal.current.onAccentContainer,
            ),
    ) {
        TextButton(onClick = onClick) {
            Text(text)
        }
    }
}

@Composable
fun isDarkTheme(): Boolean {
    val uiMode = LocalConfiguration.current.uiMode
    // Only the night bits of uiMode are compared, so UI_MODE_NIGHT_UNDEFINED and NIGHT_NO both
    // count as light.
    return (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
