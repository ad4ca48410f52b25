/*
 * Provides the section-naming body, which is a name field, the games matching the query and a save
 * button, plus a hook that calls back on every resume. Both ways of saving go through
 * onSaveSectionName with a GallerySectionName.Game. Picking a result passes that game. The button
 * builds one from the section's first game id and the trimmed typed text.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.ui.compose2.AppColors
import app.ui.compose2.AppDimens
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName
import gallery.state.GallerySectionState

/** Calls onResume each time the screen's lifecycle resumes. */
@Composable
fun LifecycleEffects(onResume: () -> Unit) {
    val owner = LocalLifecycleOwner.current
    // Keeps the latest onResume, so the observer, created once per owner, calls the current lambda
    // without being registered again on recomposition.
    val resume by rememberUpdatedState(onResume)
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) resume() }
        owner.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves stops further calls after the screen is
        // gone.
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

@Composable
fun SectionNameLabel() {
    Text(stringResource(R.string.gallery_section_name_label))
}

/** Empties the name field. */
@Composable
fun ClearTextButton(name: MutableState<TextFieldValue>) {
    // A fresh empty TextFieldValue also puts the cursor and selection back at 0.
    IconButton(onClick = { name.value = TextFieldValue("") }) {
        Icon(Icons.Filled.Clear, contentDescription = stringResource(R.string.gallery_clear))
    }
}

/**
 * The name field, the games found for the query (a click names the section after the game) and a
 * save button that keeps the typed name.
 */
@Composable
fun GallerySectionBody(
    sectionName: MutableState<TextFieldValue>,
    state: GallerySectionState,
    focusRequester: FocusRequester,
    selectedIndex: MutableState<Int>,
    listState: LazyListState,
    colors: AppColors,
    onSaveSectionName: (GallerySectionName.Game) -> Unit,
) {
    // The name field is the list's first item, so it scrolls together with the results.
    LazyColumn(state = listState) {
        item { SectionNameField(sectionName, focusRequester) }
        // A click records the result's index in selectedIndex before saving that game.
        itemsIndexed(state.results) { index, game ->
            Text(
                text = game.name,
                color = colors.onBackground,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        selectedIndex.value = index
                        onSaveSectionName(game)
                    }
                    .padding(AppDimens.screenPadding),
            )
        }
        // The game id is the section's first gameId parsed as a Long: "123" gives 123 and "abc"
        // gives null, as do a missing section or an empty list. The name is trimmed, so " Zelda "
        // saves as "Zelda". The button is enabled only for non-blank text, so a name of only
        // spaces cannot be saved.
        item {
            Button(
                onClick = {
                    val gameId = state.gallerySection?.gameIds?.firstOrNull()?.toLongOrNull()
                    onSaveSectionName(GallerySectionName.Game(gameId, sectionName.value.text.trim()))
                },
                enabled = sectionName.value.text.isNotBlank(),
                modifier = Modifier.padding(AppDimens.screenPadding),
            ) { Text(stringResource(R.string.gallery_save)) }
        }
    }
}
