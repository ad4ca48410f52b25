/*
 * Shows the gallery screen, its section headers, animated file cards and an empty-gallery
 * placeholder. GalleryScreen gets its presenter from Koin, collects the presenter's state and
 * passes that state and the presenter's methods down to the stateless GalleryContent.
 * GalleryContent puts a fade-in section list inside a titled scaffold and adds a bottom sheet
 * whenever the state holds a bottomSheetFile. SectionHeader is a card that responds to taps only
 * for non-empty sections. AnimatedFileItem enlarges and lifts a file card on long press and keeps
 * its context menu open until that menu's dismiss callback clears the flag.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import org.koin.androidx.compose.koinViewModel
import cz.bramenex.prilazo.R
import app.util.ListScaffoldForResource

@Composable
fun GalleryScreen() {
    // koinViewModel scopes the presenter to the current ViewModelStoreOwner, so recomposition
    // reuses the same instance instead of building a new one.
    val presenter: GalleryPresenter = koinViewModel()

    // The by delegate unwraps the State, so every new value the presenter emits recomposes this
    // function with the latest uiState.
    val uiState by presenter.state.collectAsState()

    // Regroups the files each time the screen is resumed
    GameStore(onResume = presenter::updateGroupedFiles)

    // Only method references go down, so GalleryContent holds no presenter and can run with plain
    // lambdas, as GalleryPreview does.
    GalleryContent(
        state = uiState,
        onOpenTransfer = presenter::onOpenTransfer,
        onBottomSheetDismissed = presenter::onBottomSheetDismissed,
        onFileClick = presenter::onFileClick,
        onSectionClick = presenter::onSectionClick,
        onShareFile = presenter::onShareFile,
        onDeleteFile = presenter::onDeleteFile,
    )
}

@Composable
fun GalleryContent(
    state: GalleryFilesState,
    onOpenTransfer: () -> Unit,
    onBottomSheetDismissed: () -> Unit,
    onFileClick: (GallerySection, Int) -> Unit,
    onSectionClick: (GallerySection) -> Unit,
    onShareFile: (GalleryFile) -> Unit,
    onDeleteFile: (GalleryFile) -> Unit,
) {
    // Wrapping the whole MutableIntState in remember keeps the index across recompositions but
    // resets it to 0 whenever GalleryContent leaves the composition. The state object itself is
    // passed on, so code further down can both read it and write it.
    val selectedIndex = remember { mutableIntStateOf(0) }
    ListScaffoldForResource(
        titleRes = R.string.menu_gallery,
        definition = {
            AnimatedSectionList(
                state = state,
                selectedIndex = selectedIndex,
                onFileClick = onFileClick,
                onSectionClick = onSectionClick,
                onShareFile = onShareFile,
                onDeleteFile = onDeleteFile,
            )
        }
    )

    // The sheet is declared after the scaffold, so it draws on top. It closes only once
    // onBottomSheetDismissed leads to a new state whose bottomSheetFile is null.
    state.bottomSheetFile?.let {
        GalleryBottomSheet(
            file = it,
            onDismiss = onBottomSheetDismissed,
        )
    }
}

@Preview
@Composable
fun GalleryPreview() {
    // The Empty state with no-op callbacks lets the layout render without Koin or a presenter.
    GalleryContent(
        state = GalleryFilesState.Empty,
        onOpenTransfer = {},
        onBottomSheetDismissed = {},
        onFileClick = { _, _ -> },
        onSectionClick = {},
        onShareFile = {},
        onDeleteFile = {},
    )
}

@Composable
fun SectionHeader(
    section: GallerySection,
    onSectionClick: (GallerySection) -> Unit,
) {
    val colors = LocalAppColors.current
    // Disabled colours are set to the same values as the enabled ones, so the card has a single
    // look no matter whether it is enabled.
    val cardColors = CardDefaults.elevatedCardColors(
        containerColor = colors.sectionBackground,
        contentColor = colors.sectionContent,
        disabledContainerColor = colors.sectionBackground,
        disabledContentColor = colors.sectionContent,
    )
    // A tap is ignored for a section with no files or whose style is GroupedFilesPlaceholder.New.
    // Padding comes before clickable in the chain, so the top gap lies outside the touch area.
    ElevatedCard(
        modifier = Modifier
            .padding(top = Dimens.medium)
            .clickable(
                enabled = section.files.isNotEmpty() && section.style !is GroupedFilesPlaceholder.New,
                onClick = { onSectionClick(section) },
            ),
        shape = AppShapes.medium,
        colors = cardColors,
        content = {
            androidx.compose.foundation.layout.Box(
                contentAlignment = androidx.compose.ui.Alignment.Center,
                modifier = Modifier.fillMaxWidth(1f),
                content = {
                    Text(
                        text = section.title,
                        color = LocalAppColors.current.sectionContent,
                    )
                }
            )
        }
    )
}

@Composable
fun AnimatedSectionList(
    state: GalleryFilesState,
    selectedIndex: MutableIntState,
    onFileClick: (GallerySection, Int) -> Unit,
    onSectionClick: (GallerySection) -> Unit,
    onShareFile: (GalleryFile) -> Unit,
    onDeleteFile: (GalleryFile) -> Unit,
) {
    // The grid state is created outside AnimatedVisibility, so the scroll position survives while
    // the grid is hidden and leaves the composition.
    val gridState = rememberLazyGridState()
    // Only the enter transition is given, so hiding uses AnimatedVisibility's default exit when
    // sections becomes empty.
    AnimatedVisibility(
        visible = state.sections.isNotEmpty(),
        enter = androidx.compose.animation.fadeIn(),
        content = {
            GallerySectionGrid(
                state = state,
                selectedIndex = selectedIndex,
                gridState = gridState,
                onFileClick = onFileClick,
                onSectionClick = onSectionClick,
                onShareFile = onShareFile,
                onDeleteFile = onDeleteFile,
            )
        }
    )
}

@Composable
fun AnimatedFileItem(
    state: GalleryFilesState,
    file: GalleryFile,
    fileItem: FileItem,
    shareAction: FileAction,
    deleteAction: FileAction,
    shape: Shape,
) {
    // The haptic handle is read during composition so the long-click lambda, which runs later
    // outside composition, can still use it.
    val haptic = LocalHapticFeedback.current
    // This one flag drives the scale, elevation and z-index animations and the context menu's
    // visibility.
    var active by remember {
        androidx.compose.runtime.mutableStateOf(false)
    }

    // The value scales both axes, for example from 1f up to 1.2f while active and back to 1f
    // afterwards.
    val scaleX by androidx.compose.animation.core.animateFloatAsState(
        targetValue = if (active) 1.2f else 1f,
        label = "Scale",
    )

    val animatedElevation by androidx.compose.animation.core.animateDpAsState(
        targetValue = if (active) 6.dp else 1.dp,
        label = "Elevation",
    )

    // The higher z-index puts the enlarged card above its siblings in the same parent, so the card
    // is not hidden by its neighbours.
    val animatedZIndex by androidx.compose.animation.core.animateFloatAsState(
        targetValue = if (active) 2f else 1f,
        label = "ZIndex",
    )

    // A graphicsLayer is added only while the scale is not exactly 1f, so a card at rest carries
    // no extra layer. A long click gives haptic feedback and sets active. The menu's dismiss
    // lambda clears active, which animates the card back down.
    androidx.compose.foundation.layout.Box(
        modifier = Modifier.zIndex(animatedZIndex),
        content = {
            val colors = LocalAppColors.current
            ElevatedCard(
                onClick = { fileItem.onClick() },
                modifier = Modifier
                    .padding(state.itemPadding)
                    .then(
                        if (scaleX == 1f)
                            Modifier
                        else
                            Modifier.graphicsLayer(
                                scaleX = scaleX,
                                scaleY = scaleX,
                            )
                    ),
                shape = shape,
                colors = CardDefaults.elevatedCardColors(
                    containerColor = colors.cardBackground,
                    contentColor = colors.cardContent,
                ),
                elevation = CardDefaults.elevatedCardElevation(
                    defaultElevation = animatedElevation,
                ),
                content = {
                    GalleryFileScreen(
                        file = file,
                        fileItem = fileItem,
                        onLongClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            active = true
                        },
                    )
                }
            )

            FileContextMenu(
                active,
                fileItem,
                shareAction,
                deleteAction,
                { active = false },
            )
        }
    )
}

@Composable
fun EmptyGallery() {
    val colors = LocalAppColors.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.large),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With contentDescription null, accessibility services skip the icon. Its 0.3 alpha keeps
        // it fainter than the 0.5-alpha message below.
        Icon(
            painter = painterResource(R.drawable.ic_gallery),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = colors.onBackground.copy(alpha = 0.3f),
        )

        Spacer(modifier = Modifier.height(Dimens.small))

        Text(
            text = stringResource(R.string.empty_gallery_message),
            color = colors.onBackground.copy(alpha = 0.5f),
            textAlign = TextAlign.Center,
        )
    }
}
