/*
 * Builds the Theme settings route. ThemeRoute wraps ThemeSettings in a titled screen with a back
 * action. ThemeSettings gets ThemeViewModel from Koin, collects its state and sends each user
 * action to the view model. ThemeContent draws the palette grid, the colourful switch and the
 * dark-mode row. The dark-mode sheet is shown only while state.showDarkModeBottomSheet is true,
 * and a null dark mode is shown as System in both the row and the sheet.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sync.ThemeViewModel
import app.sync.State
import app.theme.DarkMode
import app.theme.Palette
import app.theme.ThemeGrid
import app.ui.compose2.LocalHighContrast
import app.util.TitledScreen
import app.util.rememberBackAction
import cz.bramenex.prilazo.R
import org.koin.androidx.compose.koinViewModel

/** Route Theme: colour palette, colourful bars and dark mode (readable form of ThemeScreenKt.themeScreen). */
@Composable
fun ThemeRoute() {
    TitledScreen(R.string.theme_title, rememberBackAction()) { ThemeSettings() }
}

/** The theme choices with their view model. */
@Composable
fun ThemeSettings() {
    val viewModel = koinViewModel<ThemeViewModel>()
    // collectAsState recomposes the screen for each new State the view model emits.
    val state by viewModel.state.collectAsState()
    ThemeContent(
        state,
        onSelectTheme = viewModel::onSelectTheme,
        onOpenSubscription = viewModel::onOpenSubscription,
        onChangeColorfulTheme = viewModel::onChangeColorfulTheme,
        onShowDarkModeBottomSheet = viewModel::onShowDarkModeBottomSheet,
    )
    // Visibility comes from the view model's state. Selecting or dismissing only calls the view
    // model, and the sheet stays open until the view model clears the flag.
    if (state.showDarkModeBottomSheet) {
        DarkModeBottomSheet(state.darkModeState, viewModel::onSelectDarkMode, viewModel::onDismissDarkModeBottomSheet)
    }
}

@Composable
fun ThemeContent(
    state: State,
    onSelectTheme: (Palette) -> Unit,
    onOpenSubscription: () -> Unit,
    onChangeColorfulTheme: (Boolean) -> Unit,
    onShowDarkModeBottomSheet: () -> Unit,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Locked themes are passed to ThemeGrid by name, together with empty padding and a no-op
        // lambda for one of its callbacks.
        ThemeGrid(state.selectedTheme, state.lockedThemes.map { it.name }, state.themes, PaddingValues(), {}, onOpenSubscription, onSelectTheme)
        // The switch shows the colourful setting the current AppTheme was built with.
        val colorful = LocalHighContrast.current
        // A tap anywhere on the row sends the inverse of the shown value, the same value the
        // switch sends. The shown value comes from LocalHighContrast, not from State.
        Row(
            Modifier.fillMaxWidth().height(64.dp).clickable { onChangeColorfulTheme(!colorful) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.theme_colorful), Modifier.weight(1f))
            Switch(checked = colorful, onCheckedChange = onChangeColorfulTheme)
        }
        Row(
            Modifier.fillMaxWidth().height(64.dp).clickable(onClick = onShowDarkModeBottomSheet),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.theme_dark_mode), Modifier.weight(1f))
            // A null darkModeState is labelled as System.
            Text(stringResource(darkModeLabel(state.darkModeState ?: DarkMode.System)))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DarkModeBottomSheet(current: DarkMode?, onSelect: (DarkMode) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Text(stringResource(R.string.theme_dark_mode_title), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        // One radio row per DarkMode entry, in declaration order; both the row and its radio
        // button call onSelect.
        DarkMode.entries.forEach { mode ->
            Row(
                Modifier.fillMaxWidth().clickable { onSelect(mode) }.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null current value counts as System, so exactly one row is selected.
                RadioButton(selected = mode == (current ?: DarkMode.System), onClick = { onSelect(mode) })
                Text(stringResource(darkModeLabel(mode)))
            }
        }
    }
}

/**
 * The when has no else branch, so a new DarkMode value will not compile until it is given a label.
 */
private fun darkModeLabel(mode: DarkMode): Int = when (mode) {
    DarkMode.System -> R.string.theme_dark_mode_system
    DarkMode.Off -> R.string.theme_dark_mode_off
    DarkMode.On -> R.string.theme_dark_mode_on
}
