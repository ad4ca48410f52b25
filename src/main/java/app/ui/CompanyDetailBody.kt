/*
 * GameDetailBody builds one LazyColumn from CompanyState. It holds a header item, an optional
 * error item, one button per link, then a section row and its games for each non-empty group. The
 * list's scroll state tells the caller, through onTitleHiddenChange, whether the header item is
 * still the first one visible. The file also holds the h5 style alias and a loading bar for group
 * rows.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.compose2.AppDimens
import app.ui.compose2.LocalTypography
import app.ui.components.ShimmerText
import app.util.ErrorState
import companies.CompanyGames
import companies.CompanyState
import company.CompanyGameGroup
import com.valentinilk.shimmer.Shimmer
import games.Game

/** The group titles' text style. */
internal val Typography.h5: TextStyle get() = titleMedium

/**
 * The company detail's list: the name (shimmering while loading) and description, its links, then
 * each non-empty group of its games under the group's row. The toolbar title stays hidden while
 * the name is on screen.
 */
@Composable
internal fun GameDetailBody(
    state: CompanyState,
    onRefresh: () -> Unit,
    refreshCallback: Shimmer,
    onTitleHiddenChange: (Boolean) -> Unit,
    onOpenUrl: (String) -> Unit,
    onOpenGame: (Game) -> Unit,
    onOpenGameGroup: (CompanyGameGroup, List<Game>) -> Unit,
) {
    val company = state.company
    val listState = rememberLazyListState()
    // derivedStateOf recomposes readers only when the flag flips, not on every scroll offset.
    val headerShown by remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
    // Runs on first composition and again on each change, passing true while the header item is
    // first visible.
    LaunchedEffect(headerShown) { onTitleHiddenChange(headerShown) }
    LazyColumn(Modifier.fillMaxSize(), state = listState) {
        item {
            Column(Modifier.padding(AppDimens.screenPadding)) {
                val style = LocalTypography.current.headlineSmall
                // While the company is null, the placeholder text gives the shimmer its size; a
                // loaded company with a null name shows empty text.
                if (company == null) ShimmerText(style = style, text = "XXXXXXXXXX", shimmer = refreshCallback) else Text(company.name.orEmpty(), style = style)
                company?.description?.let { Text(it, Modifier.padding(top = AppDimens.itemSpacing)) }
            }
        }
        // The error row sits under the header, so the name and links stay visible beside it.
        if (state.error != null) item { ErrorState(state.error.message.orEmpty(), onRefresh, Modifier) }
        // The IGDB link comes first if present, then only the String entries of websiteUrl.
        // Example: a null igdbUrl and websiteUrl of "a" and null give just "a".
        val links = listOfNotNull(company?.igdbUrl) + company?.websiteUrl.orEmpty().filterIsInstance<String>()
        items(links) { url -> TextButton(onClick = { onOpenUrl(url) }) { Text(url) } }
        // Any other type, or a null company, leaves all three groups empty, so no game rows
        // appear.
        val games = company?.games as? CompanyGames
        val groups = listOf(
            CompanyGameGroup.DevelopedAndPublished to games?.developedAndPublishedGames,
            CompanyGameGroup.Developed to games?.developedGames,
            CompanyGameGroup.Published to games?.publishedGames,
        )
        // Groups keep this fixed order, and an empty group adds neither its row nor items.
        for ((group, list) in groups) {
            val groupGames = list.orEmpty().filterIsInstance<Game>()
            if (groupGames.isEmpty()) continue
            item { GameGroupSection(!state.isLoading, group, groupGames, onOpenGameGroup) }
            items(groupGames) { game ->
                ListItem(headlineContent = { Text(game.name) }, modifier = Modifier.clickable { onOpenGame(game) })
            }
        }
    }
}

/** Progress shown in place of a games group's row while the company reloads. */
@Composable
internal fun GameGroupLoading(progressColor: Color) {
    // With no progress value given, the bar is indeterminate and fills the row's width.
    LinearProgressIndicator(Modifier.fillMaxWidth(), color = progressColor)
}
