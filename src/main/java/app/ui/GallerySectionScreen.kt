/*
 * Shows an editor screen for a gallery section's name. ShowGallerySection gets its view model from
 * Koin, collects its uiState, turns each backRequests emission into a system back press, and
 * passes the state and view-model callbacks to GallerySectionContent. GallerySectionContent keeps
 * local UI state: the name field's text, a selected index, the list scroll position and a focus
 * requester. It forwards every edit as a query and renders the scaffold and body. SectionNameField
 * draws the outlined text field that writes into that same shared name state.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import cz.bramenex.prilazo.R
import app.ui.compose2.AppDimens
import app.compose2.AppShapes
import app.compose2.LocalAppColors
import app.util.AppScaffold
import app.util.BackNavigation
import app.util.PaletteStyle
import app.util.clearFocusOnKeyboardDismiss
import app.util.rememberPalette
import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName
import gallery.state.GalleryScreenHost
import gallery.state.GallerySectionState
import org.koin.androidx.compose.koinViewModel

@Composable
fun ShowGallerySection() {
    val viewModel: GalleryScreenHost = koinViewModel()
    val state by viewModel.uiState.collectAsState()
    val back = androidx.activity.compose.LocalOnBackPressedDispatcherOwner.current
    // The effect is keyed on the view model, so collection starts once per instance. If there is
    // no dispatcher owner, the safe calls make each back request do nothing.
    LaunchedEffect(viewModel) { viewModel.backRequests.collect { back?.onBackPressedDispatcher?.onBackPressed() } }
    GallerySectionContent(
        state = state,
        onGoBack = viewModel::onGoBack,
        onQueryChanged = viewModel::onQueryChanged,
        onSaveSectionName = viewModel::onSaveSectionName,
    )
}

@Composable
fun GallerySectionContent(
    state: GallerySectionState,
    onGoBack: () -> Unit,
    onQueryChanged: (String) -> Unit,
    onSaveSectionName: (GallerySectionName.Game) -> Unit,
) {
    // Nothing is composed until a section exists. The remembered values below are therefore first
    // created when gallerySection becomes non-null, and they take their initial values from the
    // state at that moment.
    if (state.gallerySection == null) return

    val colors = rememberPalette(PaletteStyle.Standard)
    val listState = rememberLazyListState()
    // Starts at the first entry and is shared with the body, which can change it.
    val selectedIndex = remember { mutableStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    // This remember has no key, so the name is read from state only once and later changes to
    // state.sectionName do not reset the field. The cursor is placed at the end, so "Arena" gives
    // the selection (5, 5).
    val sectionName = remember {
        val name = state.sectionName
        mutableStateOf(TextFieldValue(name, TextRange(name.length, name.length)))
    }

    // Every edit of the name field is forwarded as a new query.
    LaunchedEffect(sectionName.value) {
        // The effect is keyed on the whole TextFieldValue, so a cursor move alone sends the same
        // text again. It also runs once on first composition, sending the initial name.
        onQueryChanged(sectionName.value.text)
    }

    // Runs on first composition and each time the flag flips either way, jumping the list back to
    // its first item.
    LaunchedEffect(state.isLoading) {
        listState.scrollToItem(0)
    }

    // Focus is requested on every resume, not just the first one.
    LifecycleEffects(onResume = { focusRequester.requestFocus() })
    AppScaffold(
        title = stringResource(R.string.gallerySectionNameEditor),
        navigation = BackNavigation(onGoBack),
        content = {
            GallerySectionBody(
                sectionName,
                state,
                focusRequester,
                selectedIndex,
                listState,
                colors,
                onSaveSectionName,
            )
        }
    )
}

@Composable
fun SectionNameField(
    name: MutableState<TextFieldValue>,
    focusRequester: FocusRequester,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.screenPadding)
    ) {
        // Each keystroke replaces the shared MutableState. That change restarts the query effect
        // in GallerySectionContent.
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            modifier = Modifier
                .focusRequester(focusRequester)
                .clearFocusOnKeyboardDismiss()
                .fillMaxWidth(),
            label = { SectionNameLabel() },
            trailingIcon = { ClearTextButton(name) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            shape = AppShapes.rounded,
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = LocalAppColors.current.primary,
                focusedBorderColor = LocalAppColors.current.primary.copy(alpha = 0.2f),
                unfocusedBorderColor = LocalAppColors.current.primary.copy(alpha = 0.2f),
                focusedTrailingIconColor = LocalAppColors.current.primary,
                unfocusedTrailingIconColor = LocalAppColors.current.primary,
                focusedLabelColor = LocalAppColors.current.primary.copy(alpha = 0.8f),
                unfocusedLabelColor = LocalAppColors.current.primary.copy(alpha = 0.8f),
            )
        )
    }
}
