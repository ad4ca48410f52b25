/*
 * Shows a company's game details. GameDetailRoute gets a TimerViewModel from Koin for the given
 * company id, collects its state and forwards that state and the view model's handlers to
 * GameDetailContent. GameDetailContent builds the toolbar title and actions and places
 * GameDetailBody inside a ListScaffold. The body reports back through onTitleHiddenChange, which
 * switches the toolbar between an empty title and the company name. GameGroupSection draws one
 * game group as a clickable row with its game count, or a loading indicator until the group is
 * loaded.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import cz.bramenex.prilazo.R
import app.common.Callback
import app.common.rememberCallback
import app.util.ListScaffold
import app.toolbar.ActionButton
import app.toolbar.BackAction
import app.toolbar.ToolbarAction
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.AppTypographyLocal
import companies.CompanyState
import companies.TimerViewModel
import company.CompanyGameGroup
import games.Game
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun GameDetailRoute(companyId: Long) {
    // parametersOf hands companyId to the view model's Koin definition, so the instance is tied to
    // this company.
    val vm = koinViewModel<TimerViewModel>(parameters = { parametersOf(companyId) })
    // Recomposes whenever the view model publishes a new CompanyState.
    val state by vm.state.collectAsState()
    // The content gets only plain state and lambdas and holds no reference to the view model.
    GameDetailContent(
        state = state,
        onGoBack = vm::onGoBack,
        onShare = vm::onShare,
        onOpenGame = vm::onOpenGame,
        onOpenUrl = vm::onOpenUrl,
        onOpenGameGroup = vm::onOpenGameGroup,
        onRefresh = vm::onRefresh
    )
}

@Composable
fun GameDetailContent(
    state: CompanyState,
    onGoBack: () -> Unit,
    onShare: () -> Unit,
    onOpenGame: (Game) -> Unit,
    onOpenUrl: (String) -> Unit,
    onOpenGameGroup: (CompanyGameGroup, List<Game>) -> Unit,
    onRefresh: () -> Unit,
) {
    // Passed to GameDetailBody together with onRefresh.
    val refreshCallback = rememberCallback(Callback.Default)

    // Starts true and is changed only by GameDetailBody through onTitleHiddenChange.
    var isFirstCompositionExecuted by remember { mutableStateOf(true) }
    val isShowLogo = isFirstCompositionExecuted
    // While the logo flag is set the title is empty; otherwise it is the company name, or empty
    // when the company is null.
    val title = (if (isShowLogo) null else state.company?.name) ?: ""
    // Rebuilt on every recomposition. It holds the share action only when the company has a share
    // URL, so a null company gives an empty list.
    val actions = mutableListOf<ToolbarAction>()
    if (state.company?.shareUrl != null) {
        actions.add(ToolbarAction(R.drawable.ic_share, onShare))
    }
    ListScaffold(
        content = { Text(title) },
        modifier = Modifier,
        navigation = BackAction(onGoBack),
        actions = actions,
        flag = false,
    ) {
        // The lambda writes into the remembered flag, which recomposes the toolbar with the new
        // title.
        GameDetailBody(
            state = state,
            onRefresh = onRefresh,
            refreshCallback = refreshCallback,
            onTitleHiddenChange = { isFirstCompositionExecuted = it },
            onOpenUrl = onOpenUrl,
            onOpenGame = onOpenGame,
            onOpenGameGroup = onOpenGameGroup,
        )
    }
}

@Composable
internal fun GameGroupSection(
    isLoaded: Boolean,
    gameGroup: CompanyGameGroup,
    games: List<Game>,
    onOpenGameGroup: (CompanyGameGroup, List<Game>) -> Unit,
) {
    val colors = AppColorsLocal.current
    // The loading indicator ends this function, so the row below is drawn only once loaded.
    if (!isLoaded) {
        GameGroupLoading(
            progressColor = colors.primary,
        )
        // Returning early leaves only the loading indicator in this composition.
        return
    }
    val typography = AppTypographyLocal.current
    val groupTitle = stringResource(gameGroup.titleRes)
    // The count is the size of the list as passed, so three games show "3".
    val changesCount = games.size.toString()
    // The whole row is at least 48dp tall and clickable, and it passes the same group and list on.
    // The start padding is the larger of the two dimensions.
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 48.dp)
            .fillMaxWidth()
            .clickable { onOpenGameGroup(gameGroup, games) }
            .padding(
                start = max(AppDimens.horizontalPadding, AppDimens.minStartPadding),
                end = AppDimens.horizontalPadding,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title the remaining width and pushes the count and arrow to the
        // end.
        Text(
            text = groupTitle,
            modifier = Modifier.weight(1f),
            color = colors.primary,
            style = typography.h5,
        )
        Text(
            text = changesCount,
            modifier = Modifier.padding(horizontal = AppDimens.smallPadding),
            color = colors.primary,
            style = typography.h5.copy(fontWeight = FontWeight.Bold),
        )
        // With a null contentDescription the arrow is decorative. It is tinted with primary at 60%
        // alpha.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_forward),
            contentDescription = null,
            tint = colors.primary.copy(alpha = 0.6f),
        )
    }
}
