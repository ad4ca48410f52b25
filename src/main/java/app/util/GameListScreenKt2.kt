package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.games.search.GenresState
import app.games.search.GenresViewModel
import app.navigation.Navigation.ActionButton
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.GameGenre
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * The view model is resolved from the current owner's store, so the same instance is returned
 * across recompositions for that owner. Without an owner this throws.
 */
@OptIn(KoinInternalApi::class)
@Composable
fun GameGenresScreen() {
    // Get the ViewModelStoreOwner and ViewModelStore
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val extras = defaultExtras(viewModelStoreOwner)
    val viewModelStore = viewModelStoreOwner.viewModelStore

    val scope = currentKoinScope()
    // The view model is created without injection parameters.
    val parameters = null

    val vm = resolveViewModel(
        vmClass = GenresViewModel::class,
        viewModelStore = viewModelStore,
        extras = extras,
        scope = scope,
        parameters = parameters
    )

    // Each new value from source triggers a recomposition with the new state.
    val state = vm.source.collectAsState()
    GameListContent(
        state.value,
        vm::onGoBack,
        vm::onOpenList
    )

}

@Composable
fun GameListContent(
    state: GenresState,
    onGoBack: () -> Unit,
    onOpenList: (GameGenre) -> Unit
) {
    ListScaffoldForText(
        content = stringResource(R.string.game_list),
        navigation = ActionButton(onGoBack),
        definition = { GenreListContent(state, onOpenList) },
    )

}

/** Whether the point lies inside the rectangle, edges included. */
fun isInside(rect: Rect, x: Float, y: Float): Boolean {
    // All four edges count as inside. Compose's Rect.contains leaves out the right and bottom
    // edges. A rectangle whose left is greater than its right never contains any point.
    val left = rect.left
    return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
}
