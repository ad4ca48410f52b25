/*
 * EventScreen gets a SyncViewModel from Koin for the given event id, hands it to
 * HandleViewModelEvents, and passes its collected LoadState and its handlers into EventContent.
 * EventContent builds a toolbar scaffold with back and share actions around EventDetailBody. It
 * shares the hideTitle flag with that body, and the flag decides whether the toolbar shows the
 * event name. EventHeader and HighlightCard are card building blocks, and isDarkTheme reads the
 * night flag from the current configuration.
 */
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
import app.state.EventVideo
import app.state.GamesEventDetail
import cz.bramenex.prilazo.feature.games.model.Game
import app.games.ui.GameCardItem
import components.FeedType as SlotKey
import components.rememberFeedState as rememberSlotState
import state.LoadState
import state.SyncViewModel
import app.navigation.Navigation.ActionButton
import app.toolbar.ToolbarAction
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes
import app.ui.viewmodel.HandleViewModelEvents
import app.ui.compose2.accentContainer
import app.ui.compose2.onAccentContainer
import app.ui.compose2.onCardContainer
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun EventScreen(eventId: Long) {
    // The event id is passed to the view model's Koin definition as a parameter.
    val vm: SyncViewModel = koinViewModel(parameters = { parametersOf(eventId) })
    HandleViewModelEvents(vm)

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
    // The flag starts true, so the toolbar title stays blank until something holding this state
    // sets it to false; plain remember means it is true again after the activity is recreated.
    val hideTitle = remember { mutableStateOf(true) }
    val slot = rememberSlotState(SlotKey.EVENT_DETAIL)

    ListScaffoldForText(
        content = if (hideTitle.value) {
            ""
        } else {
            // While the event detail is still null, the toolbar shows an empty title.
            state.eventDetail?.name.orEmpty()
        },
        navigation = ActionButton(onBack),
        actions = listOf(
            // drawable resource id of the action icon
            ToolbarAction(2131231129, onShareEvent)
        ),
        flag = false,
    ) {
        EventDetailBody(
            state = state,
            slot = slot,
            hideTitle = hideTitle,
            onOpenGame = onOpenGame,
            onPlayClick = onPlayClick,
            onRefresh = onRefresh,
            onOpenVideo = onOpenVideo,
            modifier = Modifier,
        )
    }
}

/**
 * The event detail is handed to GameCardItem as is, and a tap on its play button hands the live
 * stream's link to onClick.
 */
@Composable
fun EventHeader(event: GamesEventDetail, onClick: (String) -> Unit) {
    ElevatedCard(
        modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
        colors =
            CardDefaults.cardColors(
                containerColor = AppColorsLocal.current.cardContainer,
                contentColor = AppColorsLocal.current.onCardContainer,
            ),
    ) {
        // GameCardItem returns a composable function, which is then invoked with the card's
        // ColumnScope as its receiver.
        GameCardItem(event, onClick, 1)(this)
    }
}

@Composable
fun HighlightCard(text: String, onClick: () -> Unit, modifier: Modifier) {
    // Zero elevation and accent colours give a flat card; only the inner TextButton reacts to
    // taps, and the caller's modifier sets its size and place.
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
    // Masking keeps only the night bits, so a uiMode of UI_MODE_TYPE_NORMAL combined with
    // UI_MODE_NIGHT_YES yields true, while NIGHT_NO or NIGHT_UNDEFINED yields false.
    return (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
